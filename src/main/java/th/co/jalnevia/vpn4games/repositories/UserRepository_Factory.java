/*
 * Builds a UserRepository from a Context and an HttpManager. get() fetches both and passes them to
 * newInstance, which calls the constructor. The login repository and client-IP factories ask for
 * the same HttpManager type, so they share one manager only if its provider is scoped.
 */
package th.co.jalnevia.vpn4games.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public UserRepository_Factory(Provider<Context> contextProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.contextProvider = contextProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(contextProvider.get(), httpManagerProvider.get());
  }

  public static UserRepository_Factory create(Provider<Context> contextProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new UserRepository_Factory(contextProvider, httpManagerProvider);
  }

  public static UserRepository newInstance(Context context, HttpManager httpManager) {
    return new UserRepository(context, httpManager);
  }
}
