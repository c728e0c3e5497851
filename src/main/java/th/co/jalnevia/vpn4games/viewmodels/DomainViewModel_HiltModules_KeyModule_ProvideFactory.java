/*
 * Wraps the DomainViewModel key string in a Factory: get calls provide, which applies Dagger's
 * not-null check to KeyModule.provide, and create returns a single shared instance.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DomainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DomainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access through create, once per class loader.
   */
  private static final class InstanceHolder {
    private static final DomainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DomainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
