/*
 * Supplies PurchaseRequest instances to Dagger: the constructor only stores the HttpManager
 * provider, and each get() call resolves it then passes the result to newInstance.
 */
package th.co.jalnevia.vpn4games.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class PurchaseRequest_Factory implements Factory<PurchaseRequest> {
  private final Provider<HttpManager> httpManagerProvider;

  public PurchaseRequest_Factory(Provider<HttpManager> httpManagerProvider) {
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public PurchaseRequest get() {
    return newInstance(httpManagerProvider.get());
  }

  public static PurchaseRequest_Factory create(Provider<HttpManager> httpManagerProvider) {
    return new PurchaseRequest_Factory(httpManagerProvider);
  }

  /**
   * Bypasses the provider entirely, so callers that already hold an HttpManager can build a
   * request directly.
   */
  public static PurchaseRequest newInstance(HttpManager httpManager) {
    return new PurchaseRequest(httpManager);
  }
}
