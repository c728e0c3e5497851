/*
 * Registers DashboardViewModel with Hilt: BindsModule maps the class name to the instance in the
 * ViewModel map, and KeyModule puts the same name in a string set.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.DashboardViewModel")
    public abstract ViewModel binds(DashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The literal returned here must equal the StringKey in BindsModule above.
     */
    @Provides
    @IntoSet
    public static String provide() {

      return "th.co.jalnevia.vpn4games.viewmodels.DashboardViewModel";
    }
  }
}
