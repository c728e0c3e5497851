/*
 * Makes CountryRepository instances from a single AppDatabase provider. get() fetches the database
 * and passes it through newInstance to the constructor. create only wraps the provider, so the
 * database is not requested until the first get().
 */
package th.co.jalnevia.vpn4games.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;

public final class CountryRepository_Factory implements Factory<CountryRepository> {
  private final Provider<AppDatabase> dbProvider;

  public CountryRepository_Factory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CountryRepository get() {
    return newInstance(dbProvider.get());
  }

  public static CountryRepository_Factory create(Provider<AppDatabase> dbProvider) {
    return new CountryRepository_Factory(dbProvider);
  }

  public static CountryRepository newInstance(AppDatabase db) {
    return new CountryRepository(db);
  }
}
