/*
 * Adds SubscribeButtonViewModel to the String key set through KeyModule and to the ViewModel map
 * through BindsModule, both under its fully qualified class name.
 */
package th.co.jalnevia.vpn4games.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscribeButtonViewModel_HiltModules {
  private SubscribeButtonViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey on BindsModule.binds, since both entries refer to
      // the same view model.
      return "th.co.jalnevia.vpn4games.viewmodels.SubscribeButtonViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.jalnevia.vpn4games.viewmodels.SubscribeButtonViewModel")
    public abstract ViewModel binds(SubscribeButtonViewModel vm);
  }
}
