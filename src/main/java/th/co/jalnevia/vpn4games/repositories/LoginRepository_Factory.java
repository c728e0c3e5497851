/*
 * Builds a LoginRepository from a Context, a DomainRepository and an HttpManager. get() fetches
 * all three from their providers and passes them to newInstance in the constructor's order. The
 * DomainRepository provider can itself be a DomainRepository_Factory, so building a login
 * repository may in turn pull a DomainDao.
 */
package th.co.jalnevia.vpn4games.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DomainRepository> domainRepoProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public LoginRepository_Factory(Provider<Context> contextProvider,
      Provider<DomainRepository> domainRepoProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.contextProvider = contextProvider;
    this.domainRepoProvider = domainRepoProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public LoginRepository get() {
    // The context, domain repository and HTTP manager are fetched in that order, and a new
    // repository is returned on every call.
    return newInstance(contextProvider.get(), domainRepoProvider.get(), httpManagerProvider.get());
  }

  public static LoginRepository_Factory create(Provider<Context> contextProvider,
      Provider<DomainRepository> domainRepoProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new LoginRepository_Factory(contextProvider, domainRepoProvider, httpManagerProvider);
  }

  public static LoginRepository newInstance(Context context, DomainRepository domainRepo,
      HttpManager httpManager) {
    return new LoginRepository(context, domainRepo, httpManager);
  }
}
