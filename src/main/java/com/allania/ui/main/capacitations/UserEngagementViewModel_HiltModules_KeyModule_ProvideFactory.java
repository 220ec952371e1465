/*
 * Supplies the UserEngagementViewModel key string as a Factory: get and provide both return
 * KeyModule.provide's value after a non-null check, and create always hands out one shared
 * instance.
 */
package com.allania.ui.main.capacitations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserEngagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserEngagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserEngagementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the shared instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final UserEngagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserEngagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
