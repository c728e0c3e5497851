/*
 * Creates FeedbackViewModel from the Application and a Feedback object: get asks both stored
 * providers, application first, and hands the results to newInstance, which calls the constructor.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.Feedback;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<Feedback> feedRepoProvider;

  public FeedbackViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Feedback> feedRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return newInstance(applicationProvider.get(), feedRepoProvider.get());
  }

  /**
   * Each create call returns a new factory; the providers passed in are stored, not resolved, so
   * no Feedback is obtained until get runs.
   */
  public static FeedbackViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Feedback> feedRepoProvider) {
    return new FeedbackViewModel_Factory(applicationProvider, feedRepoProvider);
  }

  public static FeedbackViewModel newInstance(Application application, Feedback feedRepo) {
    return new FeedbackViewModel(application, feedRepo);
  }
}
