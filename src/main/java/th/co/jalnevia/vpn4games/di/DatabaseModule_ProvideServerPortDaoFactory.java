/*
 * Makes ServerPortDao available for injection. Each get() fetches an AppDatabase from the provider
 * and passes it to provideServerPortDao, which delegates to DatabaseModule.INSTANCE and returns
 * the DAO it creates for that database.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.ServerPortDao;

public final class DatabaseModule_ProvideServerPortDaoFactory implements Factory<ServerPortDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvideServerPortDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ServerPortDao get() {
    return provideServerPortDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvideServerPortDaoFactory create(
      Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvideServerPortDaoFactory(appDbProvider);
  }

  public static ServerPortDao provideServerPortDao(AppDatabase appDb) {
    // checkNotNullFromProvides throws if the module yields null, so no consumer ever receives a
    // null ServerPortDao through this path.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideServerPortDao(appDb));
  }
}
