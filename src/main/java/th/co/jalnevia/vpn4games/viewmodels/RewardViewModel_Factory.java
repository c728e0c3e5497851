/*
 * Builds RewardViewModel from four Providers, one per constructor argument: the Application, a
 * UserRepository, a RewardRequest and a GetUserUseCase. get() resolves all four in that order and
 * hands them to newInstance, which calls the constructor and returns a new view model on each
 * call. create() is the static way to wrap Providers in a factory. newInstance lets callers that
 * already hold the four objects skip the Providers.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.RewardRequest;
import th.co.jalnevia.vpn4games.repositories.UserRepository;
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardViewModel_Factory implements Factory<RewardViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RewardRequest> rewardRequestProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public RewardViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RewardRequest> rewardRequestProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.rewardRequestProvider = rewardRequestProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public RewardViewModel get() {
    // Resolution happens at call time, not at construction. A Provider that throws while building
    // its object makes this get() throw before the view model exists.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), rewardRequestProvider.get(), getUserUseCaseProvider.get());
  }

  public static RewardViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RewardRequest> rewardRequestProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new RewardViewModel_Factory(applicationProvider, userRepositoryProvider, rewardRequestProvider, getUserUseCaseProvider);
  }

  public static RewardViewModel newInstance(Application application,
      UserRepository userRepository, RewardRequest rewardRequest, GetUserUseCase getUserUseCase) {
    return new RewardViewModel(application, userRepository, rewardRequest, getUserUseCase);
  }
}
