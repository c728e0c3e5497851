/*
 * Makes a RequestClientIP from an HttpManager provider. get() fetches the manager, and newInstance
 * passes it to the constructor. create simply wraps the provider for later use.
 */
package th.co.jalnevia.vpn4games.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class RequestClientIP_Factory implements Factory<RequestClientIP> {
  private final Provider<HttpManager> httpManagerProvider;

  public RequestClientIP_Factory(Provider<HttpManager> httpManagerProvider) {
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public RequestClientIP get() {
    // The HTTP manager is fetched on each call, and a new RequestClientIP is returned every time.
    return newInstance(httpManagerProvider.get());
  }

  public static RequestClientIP_Factory create(Provider<HttpManager> httpManagerProvider) {
    return new RequestClientIP_Factory(httpManagerProvider);
  }

  public static RequestClientIP newInstance(HttpManager httpManager) {
    return new RequestClientIP(httpManager);
  }
}
