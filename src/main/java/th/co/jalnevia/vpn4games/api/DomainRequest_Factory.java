/*
 * Builds DomainRequest objects for Dagger's dependency graph. Each get() call pulls an
 * Application, a DomainDao and an HttpManager from the three stored providers and hands them, in
 * that order, to newInstance, which calls the DomainRequest constructor.
 */
package th.co.jalnevia.vpn4games.api;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.db.DomainDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DomainRequest_Factory implements Factory<DomainRequest> {
  private final Provider<Application> applicationProvider;

  private final Provider<DomainDao> domainDaoProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public DomainRequest_Factory(Provider<Application> applicationProvider,
      Provider<DomainDao> domainDaoProvider, Provider<HttpManager> httpManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.domainDaoProvider = domainDaoProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public DomainRequest get() {
    // Every call asks each provider again, so whether instances are shared depends on the
    // providers' own scoping, not on this factory.
    return newInstance(applicationProvider.get(), domainDaoProvider.get(), httpManagerProvider.get());
  }

  public static DomainRequest_Factory create(Provider<Application> applicationProvider,
      Provider<DomainDao> domainDaoProvider, Provider<HttpManager> httpManagerProvider) {
    return new DomainRequest_Factory(applicationProvider, domainDaoProvider, httpManagerProvider);
  }

  // Takes ready values instead of providers, so callers can build a DomainRequest without going
  // through a factory.
  public static DomainRequest newInstance(Application application, DomainDao domainDao,
      HttpManager httpManager) {
    return new DomainRequest(application, domainDao, httpManager);
  }
}
