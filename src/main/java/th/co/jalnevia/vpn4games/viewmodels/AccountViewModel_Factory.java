/*
 * Builds AccountViewModel instances for dependency injection. The two providers are stored at
 * construction, and each get call pulls one UserRepository and one GetUserUseCase from them. It
 * hands both to newInstance, which calls the constructor directly.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.repositories.UserRepository;
import th.co.jalnevia.vpn4games.usecase.GetUserUseCase;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  public AccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so the user repository provider is asked first; if it
   * throws, the use-case provider is never queried.
   */
  @Override
  public AccountViewModel get() {
    return newInstance(userRepositoryProvider.get(), getUserUseCaseProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider) {
    return new AccountViewModel_Factory(userRepositoryProvider, getUserUseCaseProvider);
  }

  public static AccountViewModel newInstance(UserRepository userRepository,
      GetUserUseCase getUserUseCase) {
    return new AccountViewModel(userRepository, getUserUseCase);
  }
}
