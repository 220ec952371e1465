/*
 * Registers AccountsViewModel for Hilt through two Dagger modules. KeyModule adds the class name
 * to a set of strings, and BindsModule puts the view model into a ViewModel map under that same
 * string, so the two keys must stay identical. The private constructors keep the holder and
 * modules from being instantiated.
 */
package com.allania.ui.accounts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountsViewModel_HiltModules {
  private AccountsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.allania.ui.accounts.AccountsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.allania.ui.accounts.AccountsViewModel")
    public abstract ViewModel binds(AccountsViewModel vm);
  }
}
