/*
 * Builds a ConfigViewModel each time Dagger asks for one. get() takes an Application and the
 * AppDatabase from their providers and passes them to newInstance, which calls the constructor.
 * create only stores the providers, so nothing is fetched until get() runs.
 */
package th.co.jalnevia.vpn4games.models;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;

public final class ConfigViewModel_Factory implements Factory<ConfigViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppDatabase> dbProvider;

  public ConfigViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppDatabase> dbProvider) {
    this.applicationProvider = applicationProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ConfigViewModel get() {
    // Each call fetches the application first and then the database, and returns a new view model.
    return newInstance(applicationProvider.get(), dbProvider.get());
  }

  public static ConfigViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppDatabase> dbProvider) {
    return new ConfigViewModel_Factory(applicationProvider, dbProvider);
  }

  /**
   * Lets code that already holds both dependencies build the view model without going through
   * providers.
   */
  public static ConfigViewModel newInstance(Application application, AppDatabase db) {
    return new ConfigViewModel(application, db);
  }
}
