/*
 * Supplies the SubscribeButtonViewModel key as a Factory<String>. get() calls the static
 * provide(), which reads KeyModule.provide() and rejects a null result.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscribeButtonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SubscribeButtonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One instance serves every caller because the class keeps no fields; InstanceHolder creates
    // it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SubscribeButtonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SubscribeButtonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscribeButtonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
