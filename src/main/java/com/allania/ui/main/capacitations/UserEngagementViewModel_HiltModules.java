/*
 * Registers UserEngagementViewModel as a ViewModel: KeyModule contributes its fully qualified
 * class name to a string set, and BindsModule maps that same name to the bound instance.
 */
package com.allania.ui.main.capacitations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserEngagementViewModel_HiltModules {
  private UserEngagementViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds so the key set and the map agree.
      return "com.allania.ui.main.capacitations.UserEngagementViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.allania.ui.main.capacitations.UserEngagementViewModel")
    public abstract ViewModel binds(UserEngagementViewModel vm);
  }
}
