/*
 * Builds DomainDao instances for injection. get() takes the AppDatabase from its provider and
 * passes it to provideDomainDao, which delegates to DatabaseModule.INSTANCE, so the module alone
 * decides how the DAO comes from the database.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.DomainDao;

public final class DatabaseModule_ProvideDomainDaoFactory implements Factory<DomainDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvideDomainDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public DomainDao get() {
    return provideDomainDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvideDomainDaoFactory create(Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvideDomainDaoFactory(appDbProvider);
  }

  /**
   * This static path can be used without a factory. A null DAO from the module makes
   * checkNotNullFromProvides throw at once.
   */
  public static DomainDao provideDomainDao(AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDomainDao(appDb));
  }
}
