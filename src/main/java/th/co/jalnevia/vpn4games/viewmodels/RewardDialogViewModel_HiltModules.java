/*
 * Adds RewardDialogViewModel to two Dagger multibindings under its class name. KeyModule
 * contributes the name to a String set, and BindsModule enters the view model, typed as ViewModel,
 * into a map under the same key.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardDialogViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the nested modules.
   */
  private RewardDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.jalnevia.vpn4games.viewmodels.RewardDialogViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.RewardDialogViewModel")
    public abstract ViewModel binds(RewardDialogViewModel vm);
  }
}
