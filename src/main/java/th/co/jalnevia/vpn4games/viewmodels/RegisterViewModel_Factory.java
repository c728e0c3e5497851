/*
 * Builds RegisterViewModel instances on request from a dependency graph. The factory keeps one
 * Provider for each of the five constructor dependencies. Each get() asks every Provider for a
 * value and passes the five results to newInstance, which calls the view model constructor.
 * create() wraps a set of Providers in a new factory. newInstance can also be called with
 * already-built dependencies when no Providers are involved.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.RegisterRequest;
import th.co.jalnevia.vpn4games.api.ServerRepository;
import th.co.jalnevia.vpn4games.repositories.LoginRepository;
import th.co.jalnevia.vpn4games.usecase.InitSessionUseCase;
import th.co.jalnevia.vpn4games.usecase.RequestClientIP;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  // Providers are kept unresolved, so nothing is built until get() runs. Whether a dependency is
  // shared or fresh on each call depends on how its Provider was set up elsewhere.
  private final Provider<LoginRepository> repoProvider;

  private final Provider<RegisterRequest> registerRequestProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<InitSessionUseCase> initSessionUseCaseProvider;

  private final Provider<RequestClientIP> requestClientIPProvider;

  public RegisterViewModel_Factory(Provider<LoginRepository> repoProvider,
      Provider<RegisterRequest> registerRequestProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<InitSessionUseCase> initSessionUseCaseProvider,
      Provider<RequestClientIP> requestClientIPProvider) {
    this.repoProvider = repoProvider;
    this.registerRequestProvider = registerRequestProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.initSessionUseCaseProvider = initSessionUseCaseProvider;
    this.requestClientIPProvider = requestClientIPProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Every call resolves all five Providers again and constructs a new RegisterViewModel, so two
    // calls give two distinct instances.
    return newInstance(repoProvider.get(), registerRequestProvider.get(), serverRepositoryProvider.get(), initSessionUseCaseProvider.get(), requestClientIPProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<LoginRepository> repoProvider,
      Provider<RegisterRequest> registerRequestProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<InitSessionUseCase> initSessionUseCaseProvider,
      Provider<RequestClientIP> requestClientIPProvider) {
    return new RegisterViewModel_Factory(repoProvider, registerRequestProvider, serverRepositoryProvider, initSessionUseCaseProvider, requestClientIPProvider);
  }

  public static RegisterViewModel newInstance(LoginRepository repo,
      RegisterRequest registerRequest, ServerRepository serverRepository,
      InitSessionUseCase initSessionUseCase, RequestClientIP requestClientIP) {
    return new RegisterViewModel(repo, registerRequest, serverRepository, initSessionUseCase, requestClientIP);
  }
}
