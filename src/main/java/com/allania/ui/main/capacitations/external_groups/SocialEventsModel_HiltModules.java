/*
 * Declares two Dagger modules that register SocialEventsModel with Hilt's view model lookup.
 * KeyModule adds the class's fully qualified name to a set of strings, and BindsModule binds the
 * model into a ViewModel map under that same string.
 */
package com.allania.ui.main.capacitations.external_groups;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SocialEventsModel_HiltModules {
  private SocialEventsModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the map key in BindsModule, or the name is listed without a
      // matching map entry.
      return "com.allania.ui.main.capacitations.external_groups.SocialEventsModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.allania.ui.main.capacitations.external_groups.SocialEventsModel")
    public abstract ViewModel binds(SocialEventsModel vm);
  }
}
