/*
 * Builds PackageRequest objects for Dagger: get() asks the stored provider for an HttpManager at
 * call time, not when the factory is built, and hands it to newInstance.
 */
package th.co.jalnevia.vpn4games.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class PackageRequest_Factory implements Factory<PackageRequest> {
  private final Provider<HttpManager> httpManagerProvider;

  public PackageRequest_Factory(Provider<HttpManager> httpManagerProvider) {
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public PackageRequest get() {
    return newInstance(httpManagerProvider.get());
  }

  public static PackageRequest_Factory create(
      Provider<HttpManager> httpManagerProvider) {
    return new PackageRequest_Factory(httpManagerProvider);
  }

  /**
   * Direct construction path that skips the provider; the caller supplies the HttpManager itself.
   */
  public static PackageRequest newInstance(HttpManager httpManager) {
    return new PackageRequest(httpManager);
  }
}
