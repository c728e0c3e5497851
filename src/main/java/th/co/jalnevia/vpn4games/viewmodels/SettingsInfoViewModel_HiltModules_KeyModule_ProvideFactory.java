/*
 * Turns SettingsInfoViewModel_HiltModules.KeyModule.provide() into a Factory<String>, returning
 * the class-name key from both get() and the static provide().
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
public final class SettingsInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so every create() call returns the same instance held in InstanceHolder, which is
    // created when that holder class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SettingsInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SettingsInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
