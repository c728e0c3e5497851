/*
 * Supplies the UpgradeViewModel key string through Dagger's Factory interface. Both get and the
 * static provide delegate to KeyModule.provide and check that the result is not null.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpgradeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpgradeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpgradeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single stateless instance until create first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final UpgradeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpgradeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
