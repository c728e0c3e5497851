/*
 * Creates SessionRepository objects around an HttpManager, which get draws from the stored
 * provider on each call. The static newInstance skips the provider when the caller already holds
 * an HttpManager.
 */
package th.co.jalnevia.vpn4games.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class SessionRepository_Factory implements Factory<SessionRepository> {
  private final Provider<HttpManager> httpManagerProvider;

  public SessionRepository_Factory(Provider<HttpManager> httpManagerProvider) {
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SessionRepository get() {
    // Each call builds a new repository, even when the provider hands back the same HttpManager.
    return newInstance(httpManagerProvider.get());
  }

  public static SessionRepository_Factory create(Provider<HttpManager> httpManagerProvider) {
    return new SessionRepository_Factory(httpManagerProvider);
  }

  public static SessionRepository newInstance(HttpManager httpManager) {
    return new SessionRepository(httpManager);
  }
}
