/*
 * Registers UserViewModel with Dagger multibindings. BindsModule adds it to a ViewModel map under
 * its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same literal that KeyModule.provide returns. If one is changed without the
     * other, the map entry and the set entry no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.jalnevia.vpn4games.viewmodels.UserViewModel";
    }
  }
}
