/*
 * Registers RegisterViewModel under its fully qualified class name in two Dagger multibindings.
 * KeyModule adds the name to a String set, and BindsModule puts the view model into a ViewModel
 * map keyed by that same name. The two strings have to stay identical for the key to match its map
 * entry.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.jalnevia.vpn4games.viewmodels.RegisterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.RegisterViewModel")
    public abstract ViewModel binds(RegisterViewModel vm);
  }
}
