/*
 * Assembles SplashViewModel from eight Providers covering a DomainRepository, an HttpManager, a
 * GetUserUseCase, an IsShouldUpdateUseCase, a UserRepository, a ServerRepository, a
 * RequestClientIP and an InitSessionUseCase. The constructor only stores them. get() resolves all
 * eight and passes them to newInstance, which calls the SplashViewModel constructor and returns a
 * new object each time. create() builds the factory from Providers, while newInstance accepts
 * finished dependencies.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.ServerRepository;
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.repositories.DomainRepository;
import th.co.jalnevia.vpn4games.repositories.UserRepository;
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase;
import th.co.jalnevia.vpn4games.usecase.InitSessionUseCase;
import th.co.jalnevia.vpn4games.usecase.IsShouldUpdateUseCase;
import th.co.jalnevia.vpn4games.usecase.RequestClientIP;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<DomainRepository> domainRepoProvider;

  private final Provider<HttpManager> httpManagerProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<IsShouldUpdateUseCase> isShouldUpdateUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  private final Provider<RequestClientIP> requestClientIPProvider;

  private final Provider<InitSessionUseCase> initSessionUseCaseProvider;

  // Keeps the Providers without calling them, so building the factory triggers no dependency
  // creation.
  public SplashViewModel_Factory(Provider<DomainRepository> domainRepoProvider,
      Provider<HttpManager> httpManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<IsShouldUpdateUseCase> isShouldUpdateUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<RequestClientIP> requestClientIPProvider,
      Provider<InitSessionUseCase> initSessionUseCaseProvider) {
    this.domainRepoProvider = domainRepoProvider;
    this.httpManagerProvider = httpManagerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.isShouldUpdateUseCaseProvider = isShouldUpdateUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
    this.requestClientIPProvider = requestClientIPProvider;
    this.initSessionUseCaseProvider = initSessionUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // Java evaluates the eight get() calls left to right, so domainRepoProvider is asked first and
    // initSessionUseCaseProvider last. An exception from any Provider stops the chain, and no
    // SplashViewModel is built.
    return newInstance(domainRepoProvider.get(), httpManagerProvider.get(), getUserUseCaseProvider.get(), isShouldUpdateUseCaseProvider.get(), userRepositoryProvider.get(), serverRepositoryProvider.get(), requestClientIPProvider.get(), initSessionUseCaseProvider.get());
  }

  // Static construction path that performs no checks on the Providers. A null Provider would only
  // surface as a NullPointerException on the first get().
  public static SplashViewModel_Factory create(Provider<DomainRepository> domainRepoProvider,
      Provider<HttpManager> httpManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<IsShouldUpdateUseCase> isShouldUpdateUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServerRepository> serverRepositoryProvider,
      Provider<RequestClientIP> requestClientIPProvider,
      Provider<InitSessionUseCase> initSessionUseCaseProvider) {
    return new SplashViewModel_Factory(domainRepoProvider, httpManagerProvider, getUserUseCaseProvider, isShouldUpdateUseCaseProvider, userRepositoryProvider, serverRepositoryProvider, requestClientIPProvider, initSessionUseCaseProvider);
  }

  // Callers holding all eight objects can build the view model here directly. This is also the
  // only place in this class that calls the SplashViewModel constructor.
  public static SplashViewModel newInstance(DomainRepository domainRepo, HttpManager httpManager,
      GetUserUseCase getUserUseCase, IsShouldUpdateUseCase isShouldUpdateUseCase,
      UserRepository userRepository, ServerRepository serverRepository,
      RequestClientIP requestClientIP, InitSessionUseCase initSessionUseCase) {
    return new SplashViewModel(domainRepo, httpManager, getUserUseCase, isShouldUpdateUseCase, userRepository, serverRepository, requestClientIP, initSessionUseCase);
  }
}
