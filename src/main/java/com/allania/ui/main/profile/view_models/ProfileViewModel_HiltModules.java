/*
 * Registers ProfileViewModel for name-based lookup. BindsModule maps the fully qualified class
 * name to the injected instance as a ViewModel, and KeyModule contributes the same name to a set
 * of strings.
 */
package com.allania.ui.main.profile.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.allania.ui.main.profile.view_models.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey on binds so that the set entry and the map key
      // agree.
      return "com.allania.ui.main.profile.view_models.ProfileViewModel";
    }
  }
}
