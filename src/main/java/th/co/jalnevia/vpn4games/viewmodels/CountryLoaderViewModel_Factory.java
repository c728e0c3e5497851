/*
 * Creates CountryLoaderViewModel objects for injection by holding one ServerRepository provider
 * and, on each get, passing whatever that provider yields to the constructor through newInstance.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.ServerRepository;

public final class CountryLoaderViewModel_Factory implements Factory<CountryLoaderViewModel> {
  private final Provider<ServerRepository> serverRepositoryProvider;

  public CountryLoaderViewModel_Factory(Provider<ServerRepository> serverRepositoryProvider) {
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public CountryLoaderViewModel get() {
    return newInstance(serverRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, so two create calls yield distinct factory objects that
   * share the same provider.
   */
  public static CountryLoaderViewModel_Factory create(
      Provider<ServerRepository> serverRepositoryProvider) {
    return new CountryLoaderViewModel_Factory(serverRepositoryProvider);
  }

  public static CountryLoaderViewModel newInstance(ServerRepository serverRepository) {
    return new CountryLoaderViewModel(serverRepository);
  }
}
