/*
 * Supplies ServerDao to consumers in the graph. get() resolves the AppDatabase through the stored
 * provider, then calls provideServerDao, which asks DatabaseModule.INSTANCE for the DAO built on
 * that database.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.ServerDao;

public final class DatabaseModule_ProvideServerDaoFactory implements Factory<ServerDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvideServerDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ServerDao get() {
    return provideServerDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvideServerDaoFactory create(Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvideServerDaoFactory(appDbProvider);
  }

  /**
   * Callers holding a database can use this without the factory. A null from the module is turned
   * into a thrown exception by checkNotNullFromProvides.
   */
  public static ServerDao provideServerDao(AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideServerDao(appDb));
  }
}
