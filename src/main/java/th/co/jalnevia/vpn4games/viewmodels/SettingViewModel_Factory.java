/*
 * Supplies SettingViewModel from five Providers: the Application, a SettingsRepository, a
 * ProxyDao, a DomainDao and an HttpManager. The constructor stores the Providers, and they are
 * only read inside get(). get() resolves each one and passes the results to newInstance, which
 * invokes the SettingViewModel constructor, so each get() produces a separate view model. create()
 * offers the same construction as a static call.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.db.DomainDao;
import th.co.jalnevia.vpn4games.db.ProxyDao;
import th.co.jalnevia.vpn4games.repositories.SettingsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsRepository> repoProvider;

  private final Provider<ProxyDao> proxyDaoProvider;

  private final Provider<DomainDao> domainDaoProvider;

  private final Provider<HttpManager> httpManagerProvider;

  public SettingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsRepository> repoProvider, Provider<ProxyDao> proxyDaoProvider,
      Provider<DomainDao> domainDaoProvider, Provider<HttpManager> httpManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repoProvider = repoProvider;
    this.proxyDaoProvider = proxyDaoProvider;
    this.domainDaoProvider = domainDaoProvider;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public SettingViewModel get() {
    // The five Providers are read left to right, once each per call. If one throws, the later ones
    // are not read and no view model is built.
    return newInstance(applicationProvider.get(), repoProvider.get(), proxyDaoProvider.get(), domainDaoProvider.get(), httpManagerProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsRepository> repoProvider, Provider<ProxyDao> proxyDaoProvider,
      Provider<DomainDao> domainDaoProvider, Provider<HttpManager> httpManagerProvider) {
    return new SettingViewModel_Factory(applicationProvider, repoProvider, proxyDaoProvider, domainDaoProvider, httpManagerProvider);
  }

  // Usable without Providers, for example when the caller already holds the five objects.
  public static SettingViewModel newInstance(Application application,
      SettingsRepository repo, ProxyDao proxyDao, DomainDao domainDao,
      HttpManager httpManager) {
    return new SettingViewModel(application, repo, proxyDao, domainDao, httpManager);
  }
}
