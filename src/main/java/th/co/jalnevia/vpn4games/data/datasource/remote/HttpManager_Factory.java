/*
 * Builds HttpManager objects from an application Context and a ClientAPIInterceptor. The get
 * method pulls both values from their providers, while the static newInstance takes them directly.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpManager_Factory implements Factory<HttpManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<ClientAPIInterceptor> interceptorProvider;

  public HttpManager_Factory(Provider<Context> appContextProvider,
      Provider<ClientAPIInterceptor> interceptorProvider) {
    this.appContextProvider = appContextProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public HttpManager get() {
    // The context provider is asked before the interceptor provider. Both are asked again on every
    // call, so each result is a new HttpManager.
    return newInstance(appContextProvider.get(), interceptorProvider.get());
  }

  public static HttpManager_Factory create(Provider<Context> appContextProvider,
      Provider<ClientAPIInterceptor> interceptorProvider) {
    return new HttpManager_Factory(appContextProvider, interceptorProvider);
  }

  public static HttpManager newInstance(Context appContext, ClientAPIInterceptor interceptor) {
    return new HttpManager(appContext, interceptor);
  }
}
