/*
 * Builds DashboardViewModel, which takes the most inputs of these view models, from nine
 * dependencies: the Application, the ping, session and user repositories, the app database, an
 * HTTP manager, the get-user use case, a reward request and a server DAO. Each dependency arrives
 * as a provider stored at construction. get resolves all nine and forwards them to newInstance,
 * which runs the constructor. create and the constructor take the same nine providers in the same
 * order.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.RewardRequest;
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.data.repository.SessionRepository;
import th.co.jalnevia.vpn4games.db.AppDatabase;
import th.co.jalnevia.vpn4games.db.ServerDao;
import th.co.jalnevia.vpn4games.repositories.PingRepository;
import th.co.jalnevia.vpn4games.repositories.UserRepository;
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PingRepository> pingRepoProvider;

  private final Provider<SessionRepository> sessionRepoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider fields are final and read only in get, so one factory can be reused to build many
   * view models.
   */
  private final Provider<AppDatabase> dbProvider;

  private final Provider<HttpManager> httpManagerProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<RewardRequest> rewardRequestProvider;

  private final Provider<ServerDao> serverDaoProvider;

  /**
   * All nine parameter types differ, so passing the providers in the wrong order fails to compile
   * rather than silently swapping dependencies.
   */
  public DashboardViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PingRepository> pingRepoProvider,
      Provider<SessionRepository> sessionRepoProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppDatabase> dbProvider,
      Provider<HttpManager> httpManagerProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<RewardRequest> rewardRequestProvider, Provider<ServerDao> serverDaoProvider) {
    this.applicationProvider = applicationProvider;
    this.pingRepoProvider = pingRepoProvider;
    this.sessionRepoProvider = sessionRepoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dbProvider = dbProvider;
    this.httpManagerProvider = httpManagerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.rewardRequestProvider = rewardRequestProvider;
    this.serverDaoProvider = serverDaoProvider;
  }

  /**
   * Nine provider lookups happen per call, left to right; if any throws, the ones after it are
   * skipped and no view model is created.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance(applicationProvider.get(), pingRepoProvider.get(), sessionRepoProvider.get(), userRepositoryProvider.get(), dbProvider.get(), httpManagerProvider.get(), getUserUseCaseProvider.get(), rewardRequestProvider.get(), serverDaoProvider.get());
  }

  public static DashboardViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PingRepository> pingRepoProvider,
      Provider<SessionRepository> sessionRepoProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AppDatabase> dbProvider,
      Provider<HttpManager> httpManagerProvider, Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<RewardRequest> rewardRequestProvider, Provider<ServerDao> serverDaoProvider) {
    return new DashboardViewModel_Factory(applicationProvider, pingRepoProvider, sessionRepoProvider, userRepositoryProvider, dbProvider, httpManagerProvider, getUserUseCaseProvider, rewardRequestProvider, serverDaoProvider);
  }

  /**
   * Both the AppDatabase and a ServerDao are passed in; the factory does not derive one from the
   * other, so each comes from its own binding.
   */
  public static DashboardViewModel newInstance(Application application,
      PingRepository pingRepo, SessionRepository sessionRepo, UserRepository userRepository,
      AppDatabase db, HttpManager httpManager, GetUserUseCase getUserUseCase,
      RewardRequest rewardRequest, ServerDao serverDao) {
    return new DashboardViewModel(application, pingRepo, sessionRepo, userRepository, db, httpManager, getUserUseCase, rewardRequest, serverDao);
  }
}
