/*
 * Supplies a CountryDao to the dependency graph. get() takes an AppDatabase from the stored
 * provider and passes it to the static provideCountryDao, which asks DatabaseModule.INSTANCE to
 * build the DAO from that database.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.CountryDao;

public final class DatabaseModule_ProvideCountryDaoFactory implements Factory<CountryDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvideCountryDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public CountryDao get() {
    // The provider is asked for the database on every call, and nothing is cached here, so each
    // get() reaches the module again.
    return provideCountryDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvideCountryDaoFactory create(
      Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvideCountryDaoFactory(appDbProvider);
  }

  /**
   * This can be called without a factory instance. If the module returns null,
   * checkNotNullFromProvides throws rather than passing null on to whoever needs the DAO.
   */
  public static CountryDao provideCountryDao(AppDatabase appDb) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCountryDao(appDb));
  }
}
