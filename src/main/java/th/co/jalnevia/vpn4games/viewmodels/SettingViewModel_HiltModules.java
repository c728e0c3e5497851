/*
 * Registers SettingViewModel under its class name. KeyModule adds the name to a String
 * multibinding set, and BindsModule enters the view model into a ViewModel map under the same
 * string, which must match the set entry.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.jalnevia.vpn4games.viewmodels.SettingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.SettingViewModel")
    public abstract ViewModel binds(SettingViewModel vm);
  }
}
