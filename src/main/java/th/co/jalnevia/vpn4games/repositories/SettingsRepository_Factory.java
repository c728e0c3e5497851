/*
 * Creates a SettingsRepository from the Application, a DomainRequest and a ServerRepository, each
 * held as a provider. get() resolves them in that order and hands them to newInstance, which calls
 * the constructor. The ServerRepository it depends on comes from the api package, not from this
 * repositories package.
 */
package th.co.jalnevia.vpn4games.repositories;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.DomainRequest;
import th.co.jalnevia.vpn4games.api.ServerRepository;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<DomainRequest> domainRequestProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  public SettingsRepository_Factory(Provider<Application> applicationProvider,
      Provider<DomainRequest> domainRequestProvider,
      Provider<ServerRepository> serverRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.domainRequestProvider = domainRequestProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    // The providers run one after another, so if one throws, the later ones are never called and
    // no repository is built.
    return newInstance(applicationProvider.get(), domainRequestProvider.get(), serverRepositoryProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<Application> applicationProvider,
      Provider<DomainRequest> domainRequestProvider,
      Provider<ServerRepository> serverRepositoryProvider) {
    return new SettingsRepository_Factory(applicationProvider, domainRequestProvider, serverRepositoryProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the repository without providers.
   */
  public static SettingsRepository newInstance(Application application,
      DomainRequest domainRequest, ServerRepository serverRepository) {
    return new SettingsRepository(application, domainRequest, serverRepository);
  }
}
