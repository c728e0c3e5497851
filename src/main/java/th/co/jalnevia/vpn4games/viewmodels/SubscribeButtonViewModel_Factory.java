/*
 * Creates SubscribeButtonViewModel from a single GetUserUseCase Provider. get() resolves it and
 * passes it to newInstance, which calls the constructor, so each get() returns a new view model.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.usecase.GetUserUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscribeButtonViewModel_Factory implements Factory<SubscribeButtonViewModel> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public SubscribeButtonViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  @Override
  public SubscribeButtonViewModel get() {
    return newInstance(getUserUseCaseProvider.get());
  }

  // Wraps a Provider in a new factory; the Provider is not read until get() is called.
  public static SubscribeButtonViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new SubscribeButtonViewModel_Factory(getUserUseCaseProvider);
  }

  public static SubscribeButtonViewModel newInstance(GetUserUseCase getUserUseCase) {
    return new SubscribeButtonViewModel(getUserUseCase);
  }
}
