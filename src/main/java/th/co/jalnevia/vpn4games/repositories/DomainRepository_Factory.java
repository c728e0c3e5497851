/*
 * Supplies a DomainRepository whose only dependency is a DomainDao. The DAO is taken from the
 * provider on each get() and passed through newInstance to the constructor. Unlike the country and
 * config factories, this one needs the DAO rather than the whole AppDatabase.
 */
package th.co.jalnevia.vpn4games.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.DomainDao;

public final class DomainRepository_Factory implements Factory<DomainRepository> {
  private final Provider<DomainDao> domainDaoProvider;

  public DomainRepository_Factory(Provider<DomainDao> domainDaoProvider) {
    this.domainDaoProvider = domainDaoProvider;
  }

  @Override
  public DomainRepository get() {
    return newInstance(domainDaoProvider.get());
  }

  public static DomainRepository_Factory create(Provider<DomainDao> domainDaoProvider) {
    return new DomainRepository_Factory(domainDaoProvider);
  }

  public static DomainRepository newInstance(DomainDao domainDao) {
    return new DomainRepository(domainDao);
  }
}
