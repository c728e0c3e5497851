/*
 * Builds LoginViewModel from a LoginRepository, the ServerRepository, an InitSessionUseCase and a
 * RequestClientIP. The providers are stored at construction and resolved only in get, in argument
 * order, before newInstance runs the constructor. create and the constructor are interchangeable
 * ways to build the factory.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.ServerRepository;
import th.co.jalnevia.vpn4games.repositories.LoginRepository;
import th.co.jalnevia.vpn4games.usecase.InitSessionUseCase;
import th.co.jalnevia.vpn4games.usecase.RequestClientIP;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> repoProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<InitSessionUseCase> initSessionUseCaseProvider;

  private final Provider<RequestClientIP> requestClientIPProvider;

  /**
   * Each parameter has a distinct type, so a misordered call to this constructor or to create is a
   * compile error rather than a swapped dependency.
   */
  public LoginViewModel_Factory(Provider<LoginRepository> repoProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<InitSessionUseCase> initSessionUseCaseProvider,
      Provider<RequestClientIP> requestClientIPProvider) {
    this.repoProvider = repoProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.initSessionUseCaseProvider = initSessionUseCaseProvider;
    this.requestClientIPProvider = requestClientIPProvider;
  }

  /**
   * Every call builds a new LoginViewModel; whether the four dependencies are shared between calls
   * depends on how their providers are scoped.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(repoProvider.get(), serverRepositoryProvider.get(), initSessionUseCaseProvider.get(), requestClientIPProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> repoProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<InitSessionUseCase> initSessionUseCaseProvider,
      Provider<RequestClientIP> requestClientIPProvider) {
    return new LoginViewModel_Factory(repoProvider, serverRepositoryProvider, initSessionUseCaseProvider, requestClientIPProvider);
  }

  public static LoginViewModel newInstance(LoginRepository repo, ServerRepository serverRepository,
      InitSessionUseCase initSessionUseCase, RequestClientIP requestClientIP) {
    return new LoginViewModel(repo, serverRepository, initSessionUseCase, requestClientIP);
  }
}
