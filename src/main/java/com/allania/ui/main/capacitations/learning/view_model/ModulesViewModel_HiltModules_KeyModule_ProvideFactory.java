/*
 * Exposes KeyModule's name string as a Dagger Factory: get and the static provide both return that
 * string after a not-null check, and create always hands out the one shared instance.
 */
package com.allania.ui.main.capacitations.learning.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModulesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModulesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModulesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class defers building the single instance until create first reads it,
   * relying on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final ModulesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModulesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
