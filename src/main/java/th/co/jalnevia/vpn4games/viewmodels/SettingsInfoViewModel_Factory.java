/*
 * Builds SettingsInfoViewModel from three DAO Providers, for servers, countries and private
 * servers. Each get() resolves all three and passes them to newInstance, which constructs a new
 * view model. create() wraps the Providers, and newInstance can take DAOs directly.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.CountryDao;
import th.co.jalnevia.vpn4games.db.PrivateServerDao;
import th.co.jalnevia.vpn4games.db.ServerDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsInfoViewModel_Factory implements Factory<SettingsInfoViewModel> {
  // Stored as Providers so the DAOs are only obtained when get() runs, not when the factory is
  // built.
  private final Provider<ServerDao> serverDaoProvider;

  private final Provider<CountryDao> countryDaoProvider;

  private final Provider<PrivateServerDao> privateServerDaoProvider;

  public SettingsInfoViewModel_Factory(Provider<ServerDao> serverDaoProvider,
      Provider<CountryDao> countryDaoProvider,
      Provider<PrivateServerDao> privateServerDaoProvider) {
    this.serverDaoProvider = serverDaoProvider;
    this.countryDaoProvider = countryDaoProvider;
    this.privateServerDaoProvider = privateServerDaoProvider;
  }

  @Override
  public SettingsInfoViewModel get() {
    // Each get() makes three Provider calls, then one constructor call; no instance is cached
    // here.
    return newInstance(serverDaoProvider.get(), countryDaoProvider.get(), privateServerDaoProvider.get());
  }

  public static SettingsInfoViewModel_Factory create(Provider<ServerDao> serverDaoProvider,
      Provider<CountryDao> countryDaoProvider,
      Provider<PrivateServerDao> privateServerDaoProvider) {
    return new SettingsInfoViewModel_Factory(serverDaoProvider, countryDaoProvider, privateServerDaoProvider);
  }

  public static SettingsInfoViewModel newInstance(ServerDao serverDao, CountryDao countryDao,
      PrivateServerDao privateServerDao) {
    return new SettingsInfoViewModel(serverDao, countryDao, privateServerDao);
  }
}
