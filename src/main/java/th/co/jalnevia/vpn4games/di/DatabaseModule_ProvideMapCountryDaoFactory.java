/*
 * Makes MapCountryDao injectable. Each get() asks the AppDatabase provider for a database and
 * hands it to provideMapCountryDao, which forwards it to DatabaseModule.INSTANCE and returns
 * whatever DAO the module builds.
 */
package th.co.jalnevia.vpn4games.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.MapCountryDao;

public final class DatabaseModule_ProvideMapCountryDaoFactory implements Factory<MapCountryDao> {
  private final Provider<AppDatabase> appDbProvider;

  public DatabaseModule_ProvideMapCountryDaoFactory(Provider<AppDatabase> appDbProvider) {
    this.appDbProvider = appDbProvider;
  }

  @Override
  public MapCountryDao get() {
    return provideMapCountryDao(appDbProvider.get());
  }

  public static DatabaseModule_ProvideMapCountryDaoFactory create(
      Provider<AppDatabase> appDbProvider) {
    return new DatabaseModule_ProvideMapCountryDaoFactory(appDbProvider);
  }

  public static MapCountryDao provideMapCountryDao(AppDatabase appDb) {
    // The null check here means a module that returns null fails with an exception at the point of
    // provision, not later inside a consumer.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMapCountryDao(appDb));
  }
}
