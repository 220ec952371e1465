/*
 * Registers FeedViewModel as a ViewModel with Hilt: KeyModule adds its class name to a string set,
 * and BindsModule maps that same string key to a FeedViewModel instance.
 */
package com.allania.ui.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedViewModel_HiltModules {
  private FeedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds below so the set entry and the map entry match.
      return "com.allania.ui.feed.FeedViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.allania.ui.feed.FeedViewModel")
    public abstract ViewModel binds(FeedViewModel vm);
  }
}
