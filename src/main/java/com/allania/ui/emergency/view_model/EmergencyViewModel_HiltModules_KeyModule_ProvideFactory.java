/*
 * Supplies, as a Dagger Factory<String>, the string that
 * EmergencyViewModel_HiltModules.KeyModule.provide() returns, through one shared factory instance.
 */
package com.allania.ui.emergency.view_model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EmergencyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmergencyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws instead of passing on a null returned by the module.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmergencyViewModel_HiltModules.KeyModule.provide());
  }

  // The instance is created once, when create() first touches this holder class.
  private static final class InstanceHolder {
    private static final EmergencyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmergencyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
