/*
 * Yields ProxyDao for injection. get() requests an AppDatabase from its provider and passes it to
 * provideProxyDao, which lets DatabaseModule.INSTANCE create the DAO from that database.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.ProxyDao;

public final class DatabaseModule_ProvideProxyDaoFactory implements Factory<ProxyDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvideProxyDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public ProxyDao get() {
    return provideProxyDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvideProxyDaoFactory create(Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvideProxyDaoFactory(appDbProvider);
  }

  /**
   * The module's result is checked with checkNotNullFromProvides, so a null DAO causes an
   * exception instead of being injected.
   */
  public static ProxyDao provideProxyDao(AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProxyDao(appDb));
  }
}
