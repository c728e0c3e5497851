/*
 * Builds a fresh ClientAPIInterceptor on every get call, while the factory object itself is one
 * shared instance.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote;

import dagger.internal.Factory;

public final class ClientAPIInterceptor_Factory implements Factory<ClientAPIInterceptor> {
  @Override
  public ClientAPIInterceptor get() {
    return newInstance();
  }

  public static ClientAPIInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientAPIInterceptor newInstance() {
    return new ClientAPIInterceptor();
  }

  /**
   * This class is loaded only on the first create call, so class initialisation builds the shared
   * factory lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final ClientAPIInterceptor_Factory INSTANCE = new ClientAPIInterceptor_Factory();
  }
}
