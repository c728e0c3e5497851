/*
 * Builds UserViewModel instances for Dagger. Each get() call asks the stored provider for an
 * Application and passes it to newInstance, which calls the UserViewModel constructor. The static
 * create method is an alternative to calling the public constructor.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<Application> applicationProvider;

  public UserViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static UserViewModel_Factory create(Provider<Application> applicationProvider) {
    return new UserViewModel_Factory(applicationProvider);
  }

  public static UserViewModel newInstance(Application application) {
    return new UserViewModel(application);
  }
}
