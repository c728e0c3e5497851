/*
 * Registers LoginViewModel with Hilt: BindsModule maps its class name to the instance in the
 * ViewModel map, and KeyModule adds the same name to a string set.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the StringKey value used in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {

      return "th.co.jalnevia.vpn4games.viewmodels.LoginViewModel";
    }
  }
}
