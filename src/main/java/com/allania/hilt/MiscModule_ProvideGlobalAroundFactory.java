/*
 * A Dagger factory for GlobalAroundHelpers with no inputs. create() returns one shared factory
 * instance, and get() delegates to MiscModule, rejecting a null result.
 */
package com.allania.hilt;

import com.allania.ui.main.home.GlobalAroundHelpers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideGlobalAroundFactory implements Factory<GlobalAroundHelpers> {
  @Override
  public GlobalAroundHelpers get() {
    return provideGlobalAround();
  }

  public static MiscModule_ProvideGlobalAroundFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalAroundHelpers provideGlobalAround() {
    // Throws on a null from MiscModule, so callers never get a null GlobalAroundHelpers.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideGlobalAround());
  }

  // The nested class is initialised on first access only, so the shared factory is created lazily
  // and exactly once.
  private static final class InstanceHolder {
    private static final MiscModule_ProvideGlobalAroundFactory INSTANCE = new MiscModule_ProvideGlobalAroundFactory();
  }
}
