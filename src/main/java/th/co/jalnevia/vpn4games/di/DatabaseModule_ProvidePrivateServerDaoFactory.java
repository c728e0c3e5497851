/*
 * Provides PrivateServerDao to the graph. get() pulls an AppDatabase from the held provider and
 * passes it through the static providePrivateServerDao to DatabaseModule.INSTANCE, which turns the
 * database into the DAO.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.PrivateServerDao;

public final class DatabaseModule_ProvidePrivateServerDaoFactory implements Factory<PrivateServerDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvidePrivateServerDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public PrivateServerDao get() {
    return providePrivateServerDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvidePrivateServerDaoFactory create(
      Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvidePrivateServerDaoFactory(appDbProvider);
  }

  /**
   * Static entry used by get() and usable directly with an existing database.
   * checkNotNullFromProvides rejects a null result from the module by throwing.
   */
  public static PrivateServerDao providePrivateServerDao(AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePrivateServerDao(appDb));
  }
}
