/*
 * Registers EventsViewModel with Hilt through two Dagger modules. BindsModule maps the view model
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that name to a set
 * of strings.
 */
package com.allania.ui.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule.provide returns so both registrations
     * use the same name.
     */
    @Binds
    @IntoMap
    @StringKey("com.allania.ui.events.EventsViewModel")
    public abstract ViewModel binds(EventsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to a string set, where duplicate values collapse into one.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.allania.ui.events.EventsViewModel";
    }
  }
}
