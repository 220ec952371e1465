/*
 * Registers EmergencyViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.allania.ui.emergency.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmergencyViewModel_HiltModules {
  private EmergencyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string equals the value KeyModule.provide returns. Changing one without the other
     * leaves the two registrations keyed differently.
     */
    @Binds
    @IntoMap
    @StringKey("com.allania.ui.emergency.view_model.EmergencyViewModel")
    public abstract ViewModel binds(EmergencyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one string to a set, so repeats of the same name collapse into one entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.allania.ui.emergency.view_model.EmergencyViewModel";
    }
  }
}
