/*
 * Creates RewardRequest instances for Dagger: get() pulls an HttpManager from the held provider
 * each time it runs and feeds it to newInstance, so nothing is resolved at construction.
 */
package th.co.jalnevia.vpn4games.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class RewardRequest_Factory implements Factory<RewardRequest> {
  private final Provider<HttpManager> httpManagerProvider;

  public RewardRequest_Factory(Provider<HttpManager> httpManagerProvider) {
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public RewardRequest get() {
    return newInstance(httpManagerProvider.get());
  }

  public static RewardRequest_Factory create(Provider<HttpManager> httpManagerProvider) {
    return new RewardRequest_Factory(httpManagerProvider);
  }

  /**
   * Provider-free construction path for callers that already have an HttpManager to pass in.
   */
  public static RewardRequest newInstance(HttpManager httpManager) {
    return new RewardRequest(httpManager);
  }
}
