/*
 * Assembles CountryViewModel from four dependencies: the Application plus the country, ping and
 * server repositories. The providers are captured once at construction. Every get call asks each
 * of them for a value and passes the four results, in declaration order, to newInstance, which
 * invokes the constructor. newInstance can also be called directly when the dependencies are
 * already at hand.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.ServerRepository;
import th.co.jalnevia.vpn4games.repositories.CountryRepository;
import th.co.jalnevia.vpn4games.repositories.PingRepository;

public final class CountryViewModel_Factory implements Factory<CountryViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CountryRepository> countryRepoProvider;

  private final Provider<PingRepository> pingRepoProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  public CountryViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CountryRepository> countryRepoProvider, Provider<PingRepository> pingRepoProvider,
      Provider<ServerRepository> serverRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.countryRepoProvider = countryRepoProvider;
    this.pingRepoProvider = pingRepoProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  /**
   * Each provider is queried once per call and in argument order (application, country, ping,
   * server); an exception from one stops the later ones from being asked.
   */
  @Override
  public CountryViewModel get() {
    return newInstance(applicationProvider.get(), countryRepoProvider.get(), pingRepoProvider.get(), serverRepositoryProvider.get());
  }

  public static CountryViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<CountryRepository> countryRepoProvider, Provider<PingRepository> pingRepoProvider,
      Provider<ServerRepository> serverRepositoryProvider) {
    return new CountryViewModel_Factory(applicationProvider, countryRepoProvider, pingRepoProvider, serverRepositoryProvider);
  }

  public static CountryViewModel newInstance(Application application,
      CountryRepository countryRepository, PingRepository pingRepository,
      ServerRepository serverRepository) {
    return new CountryViewModel(application, countryRepository, pingRepository, serverRepository);
  }
}
