/*
 * Builds UpgradeViewModel instances for Dagger. The constructor stores three providers. Each get()
 * call pulls one value from every provider and passes them to newInstance, which calls the view
 * model's constructor with the application, the user repository and the billing repository, in
 * that order.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.repositories.BillingRepository;
import th.co.jalnevia.vpn4games.repositories.UserRepository;

public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<BillingRepository> billingRepoProvider;

  public UpgradeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepoProvider, Provider<BillingRepository> billingRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepoProvider = userRepoProvider;
    this.billingRepoProvider = billingRepoProvider;
  }

  /**
   * The providers are queried on every call rather than once in the constructor, so each view
   * model gets whatever the providers return at that moment. Nothing is cached here, so every call
   * creates a new view model.
   */
  @Override
  public UpgradeViewModel get() {
    return newInstance(applicationProvider.get(), userRepoProvider.get(), billingRepoProvider.get());
  }

  public static UpgradeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepoProvider, Provider<BillingRepository> billingRepoProvider) {
    return new UpgradeViewModel_Factory(applicationProvider, userRepoProvider, billingRepoProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the view model without a
   * factory or providers.
   */
  public static UpgradeViewModel newInstance(Application application,
      UserRepository userRepository, BillingRepository billingRepository) {
    return new UpgradeViewModel(application, userRepository, billingRepository);
  }
}
