/*
 * Wraps KeyModule.provide() for RewardDialogViewModel as a Factory<String>. Both get() and the
 * static provide() return the class-name key after a non-null check.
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
public final class RewardDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create() returns one shared instance, built lazily when
    // InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RewardDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RewardDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
