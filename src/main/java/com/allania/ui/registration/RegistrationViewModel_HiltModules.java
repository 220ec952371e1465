/*
 * Registers RegistrationViewModel for name-based lookup. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel, and KeyModule adds that name to a set of strings.
 */
package com.allania.ui.registration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.allania.ui.registration.RegistrationViewModel")
    public abstract ViewModel binds(RegistrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey on binds exactly so that the set and the map refer to the same
      // entry.
      return "com.allania.ui.registration.RegistrationViewModel";
    }
  }
}
