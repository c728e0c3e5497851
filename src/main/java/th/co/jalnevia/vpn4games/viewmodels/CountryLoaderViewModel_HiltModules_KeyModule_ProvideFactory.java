/*
 * Supplies the CountryLoaderViewModel key string as a Factory: get and provide both delegate to
 * KeyModule.provide wrapped in Dagger's not-null check, and create hands out one shared instance.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryLoaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountryLoaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CountryLoaderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building INSTANCE until create first runs, and JVM class initialization
   * builds it only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CountryLoaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountryLoaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
