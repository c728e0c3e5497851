/*
 * Hands the ConfigViewModel key string from KeyModule.provide to Dagger. It checks that the value
 * is non-null before returning it. The factory has no state, so create always returns the one
 * shared instance.
 */
package th.co.jalnevia.vpn4games.models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfigViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays creating INSTANCE until create first touches it. JVM class initialisation
   * makes that setup happen exactly once.
   */
  private static final class InstanceHolder {
    private static final ConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
