/*
 * Produces DomainViewModel objects for injection from the Application, a domain DAO, a domain
 * request and an HTTP manager. The four providers are kept from construction. Each get call
 * resolves them left to right and passes the results to newInstance, which calls the constructor.
 * newInstance may be used directly when the four objects already exist.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.api.DomainRequest;
import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.db.DomainDao;

public final class DomainViewModel_Factory implements Factory<DomainViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DomainDao> domainDaoProvider;

  private final Provider<DomainRequest> domainRequestProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public DomainViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DomainDao> domainDaoProvider, Provider<DomainRequest> domainRequestProvider,
      Provider<HttpManager> httpManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.domainDaoProvider = domainDaoProvider;
    this.domainRequestProvider = domainRequestProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public DomainViewModel get() {
    return newInstance(applicationProvider.get(), domainDaoProvider.get(), domainRequestProvider.get(), httpManagerProvider.get());
  }

  public static DomainViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DomainDao> domainDaoProvider, Provider<DomainRequest> domainRequestProvider,
      Provider<HttpManager> httpManagerProvider) {
    return new DomainViewModel_Factory(applicationProvider, domainDaoProvider, domainRequestProvider, httpManagerProvider);
  }

  /**
   * newInstance performs no checks of its own, so whatever arguments it receives, null included,
   * go straight to the DomainViewModel constructor.
   */
  public static DomainViewModel newInstance(Application application, DomainDao domainDao,
      DomainRequest domainRequest, HttpManager httpManager) {
    return new DomainViewModel(application, domainDao, domainRequest, httpManager);
  }
}
