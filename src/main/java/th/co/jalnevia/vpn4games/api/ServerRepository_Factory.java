/*
 * Supplies ServerRepository instances to Dagger from seven held providers: a Context, an
 * HttpManager and five DAOs for countries, servers, server ports, private servers and proxies. The
 * constructor only stores the providers; get() resolves all seven on each call and hands them to
 * newInstance, which calls the ServerRepository constructor. create() is the static entry that
 * wraps the same seven providers in a new factory.
 */
package th.co.jalnevia.vpn4games.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.data.datasource.remote.HttpManager;
import th.co.jalnevia.vpn4games.db.CountryDao;
import th.co.jalnevia.vpn4games.db.PrivateServerDao;
import th.co.jalnevia.vpn4games.db.ProxyDao;
import th.co.jalnevia.vpn4games.db.ServerDao;
import th.co.jalnevia.vpn4games.db.ServerPortDao;

public final class ServerRepository_Factory implements Factory<ServerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpManager> httpManagerProvider;

  private final Provider<CountryDao> countryDaoProvider;

  private final Provider<ServerDao> serverDaoProvider;

  private final Provider<ServerPortDao> serverPortDaoProvider;

  private final Provider<PrivateServerDao> privateServerDaoProvider;

  private final Provider<ProxyDao> proxyDaoProvider;

  /**
   * Only stores the providers; nothing is resolved here, so constructing the factory creates none
   * of the dependencies.
   */
  public ServerRepository_Factory(Provider<Context> contextProvider,
      Provider<HttpManager> httpManagerProvider, Provider<CountryDao> countryDaoProvider,
      Provider<ServerDao> serverDaoProvider, Provider<ServerPortDao> serverPortDaoProvider,
      Provider<PrivateServerDao> privateServerDaoProvider,
      Provider<ProxyDao> proxyDaoProvider) {
    this.contextProvider = contextProvider;
    this.httpManagerProvider = httpManagerProvider;
    this.countryDaoProvider = countryDaoProvider;
    this.serverDaoProvider = serverDaoProvider;
    this.serverPortDaoProvider = serverPortDaoProvider;
    this.privateServerDaoProvider = privateServerDaoProvider;
    this.proxyDaoProvider = proxyDaoProvider;
  }

  @Override
  public ServerRepository get() {
    // Each provider is queried in constructor-argument order; if any get() throws, no repository
    // is built and the exception propagates to the caller.
    return newInstance(contextProvider.get(), httpManagerProvider.get(), countryDaoProvider.get(), serverDaoProvider.get(), serverPortDaoProvider.get(), privateServerDaoProvider.get(), proxyDaoProvider.get());
  }

  public static ServerRepository_Factory create(Provider<Context> contextProvider,
      Provider<HttpManager> httpManagerProvider, Provider<CountryDao> countryDaoProvider,
      Provider<ServerDao> serverDaoProvider, Provider<ServerPortDao> serverPortDaoProvider,
      Provider<PrivateServerDao> privateServerDaoProvider,
      Provider<ProxyDao> proxyDaoProvider) {
    return new ServerRepository_Factory(contextProvider, httpManagerProvider, countryDaoProvider, serverDaoProvider, serverPortDaoProvider, privateServerDaoProvider, proxyDaoProvider);
  }

  /**
   * Argument order must match the ServerRepository constructor; every parameter has a distinct
   * type, so a reordering shows up as a compile error rather than a silent miswiring.
   */
  public static ServerRepository newInstance(Context context, HttpManager httpManager,
      CountryDao countryDao, ServerDao serverDao, ServerPortDao serverPortDao,
      PrivateServerDao privateServerDao, ProxyDao proxyDao) {
    return new ServerRepository(context, httpManager, countryDao, serverDao, serverPortDao, privateServerDao, proxyDao);
  }
}
