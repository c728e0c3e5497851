/*
 * Registers CountryLoaderViewModel with Hilt: the abstract BindsModule contributes the instance to
 * a map of ViewModel keyed by class name, and KeyModule contributes that name to a set of strings.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountryLoaderViewModel_HiltModules {
  private CountryLoaderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.CountryLoaderViewModel")
    public abstract ViewModel binds(CountryLoaderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant, so the not-null check applied by its factory always passes.
     */
    @Provides
    @IntoSet
    public static String provide() {

      return "th.co.jalnevia.vpn4games.viewmodels.CountryLoaderViewModel";
    }
  }
}
