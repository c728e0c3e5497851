/*
 * Registers RewardViewModel with Dagger multibindings. KeyModule puts its class name into a String
 * set, and BindsModule places the view model, as a ViewModel, into a map keyed by that name.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardViewModel_HiltModules {
  private RewardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.jalnevia.vpn4games.viewmodels.RewardViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.RewardViewModel")
    public abstract ViewModel binds(RewardViewModel vm);
  }
}
