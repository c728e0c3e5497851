/*
 * Assembles a ConfigRepository from a Context, the AppDatabase and a
 * ConfigRepository.ConfigRepositoryParams value, each held as a provider. get() resolves them in
 * that order and hands them to newInstance, which calls the constructor directly. create stores
 * the providers without fetching anything.
 */
package th.co.jalnevia.vpn4games.repositories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.jalnevia.vpn4games.db.AppDatabase;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> dbProvider;

  /**
   * The params type is nested in ConfigRepository, and something in the graph must supply it
   * before get() can succeed.
   */
  private final Provider<ConfigRepository.ConfigRepositoryParams> paramsProvider;

  public ConfigRepository_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> dbProvider,
      Provider<ConfigRepository.ConfigRepositoryParams> paramsProvider) {
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public ConfigRepository get() {
    // All three providers are consulted on every call, so each get() yields a new
    // ConfigRepository.
    return newInstance(contextProvider.get(), dbProvider.get(), paramsProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> dbProvider,
      Provider<ConfigRepository.ConfigRepositoryParams> paramsProvider) {
    return new ConfigRepository_Factory(contextProvider, dbProvider, paramsProvider);
  }

  public static ConfigRepository newInstance(Context context, AppDatabase db,
      ConfigRepository.ConfigRepositoryParams params) {
    return new ConfigRepository(context, db, params);
  }
}
