/*
 * Fills the proxyDao and serverDao fields of a LogsFragment from two providers, both typed as
 * ProxyDao. Each injectMembers call fetches one value from each provider and assigns proxyDao
 * first, then serverDao. The direct writes require both fields to be reachable from this package.
 */
package th.co.jalnevia.vpn4games.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.ProxyDao;

public final class LogsFragment_MembersInjector implements MembersInjector<LogsFragment> {
  private final Provider<ProxyDao> proxyDaoProvider;

  private final Provider<ProxyDao> serverDaoProvider;

  public LogsFragment_MembersInjector(Provider<ProxyDao> proxyDaoProvider,
      Provider<ProxyDao> serverDaoProvider) {
    this.proxyDaoProvider = proxyDaoProvider;
    this.serverDaoProvider = serverDaoProvider;
  }

  public static MembersInjector<LogsFragment> create(Provider<ProxyDao> proxyDaoProvider,
      Provider<ProxyDao> serverDaoProvider) {
    return new LogsFragment_MembersInjector(proxyDaoProvider, serverDaoProvider);
  }

  @Override
  public void injectMembers(LogsFragment instance) {
    injectProxyDao(instance, proxyDaoProvider.get());
    injectServerDao(instance, serverDaoProvider.get());
  }

  /**
   * These static setters let a caller set one field on its own. They store the argument as given,
   * so passing null leaves the field null.
   */
  public static void injectProxyDao(LogsFragment instance, ProxyDao proxyDao) {
    instance.proxyDao = proxyDao;
  }

  public static void injectServerDao(LogsFragment instance, ProxyDao serverDao) {
    instance.serverDao = serverDao;
  }
}
