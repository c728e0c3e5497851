/*
 * Supplies a PingRepository built around a ServerDao. get() reads the DAO from its provider, and
 * newInstance passes it to the constructor. create only stores the provider, so no DAO is
 * requested before the first get().
 */
package th.co.jalnevia.vpn4games.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.ServerDao;

public final class PingRepository_Factory implements Factory<PingRepository> {
  private final Provider<ServerDao> serverDaoProvider;

  public PingRepository_Factory(Provider<ServerDao> serverDaoProvider) {
    this.serverDaoProvider = serverDaoProvider;
  }

  @Override
  public PingRepository get() {
    return newInstance(serverDaoProvider.get());
  }

  public static PingRepository_Factory create(Provider<ServerDao> serverDaoProvider) {
    return new PingRepository_Factory(serverDaoProvider);
  }

  public static PingRepository newInstance(ServerDao serverDao) {
    return new PingRepository(serverDao);
  }
}
