/*
 * Creates RewardDialogViewModel from one dependency. get() reads the Application Provider and
 * passes the value to newInstance, which calls the constructor, so every get() returns a new view
 * model. create() builds the factory around a Provider, and newInstance serves callers that
 * already hold the Application.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardDialogViewModel_Factory implements Factory<RewardDialogViewModel> {
  private final Provider<Application> applicationProvider;

  public RewardDialogViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RewardDialogViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static RewardDialogViewModel_Factory create(Provider<Application> applicationProvider) {
    return new RewardDialogViewModel_Factory(applicationProvider);
  }

  public static RewardDialogViewModel newInstance(Application application) {
    return new RewardDialogViewModel(application);
  }
}
