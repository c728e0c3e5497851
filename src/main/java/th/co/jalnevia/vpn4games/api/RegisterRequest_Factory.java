/*
 * Produces RegisterRequest objects for Dagger: the HttpManager provider is kept unresolved until
 * get(), which fetches an HttpManager and forwards it to newInstance on every call.
 */
package th.co.jalnevia.vpn4games.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class RegisterRequest_Factory implements Factory<RegisterRequest> {
  private final Provider<HttpManager> httpManagerProvider;

  public RegisterRequest_Factory(Provider<HttpManager> httpManagerProvider) {
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public RegisterRequest get() {
    return newInstance(httpManagerProvider.get());
  }

  public static RegisterRequest_Factory create(Provider<HttpManager> httpManagerProvider) {
    return new RegisterRequest_Factory(httpManagerProvider);
  }

  /**
   * Static path that constructs a RegisterRequest without any provider, using the HttpManager the
   * caller passes in.
   */
  public static RegisterRequest newInstance(HttpManager httpManager) {
    return new RegisterRequest(httpManager);
  }
}
