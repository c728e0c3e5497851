/*
 * Declares two Dagger modules that register ConfigViewModel by its fully qualified class name. One
 * binds the view model into a string-keyed map of ViewModel bindings, and the other adds the same
 * name to a set of strings. The name is written as a literal in both places, so moving or renaming
 * the class means changing both.
 */
package th.co.jalnevia.vpn4games.models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfigViewModel_HiltModules {
  /**
   * This class only groups the modules and is never instantiated.
   */
  private ConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.models.ConfigViewModel")
    public abstract ViewModel binds(ConfigViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.jalnevia.vpn4games.models.ConfigViewModel";
    }
  }
}
