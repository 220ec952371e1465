/*
 * A Dagger factory for CurrentEvent with no inputs. create() returns one shared factory instance,
 * and get() delegates to MiscModule, rejecting a null result.
 */
package com.allania.hilt;

import com.allania.ui.emergency.global.CurrentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideCurrentEventFactory implements Factory<CurrentEvent> {
  @Override
  public CurrentEvent get() {
    return provideCurrentEvent();
  }

  public static MiscModule_ProvideCurrentEventFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentEvent provideCurrentEvent() {
    // Throws if MiscModule returns null, so no null CurrentEvent is handed out.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideCurrentEvent());
  }

  // Loaded on first access only, which builds the single factory lazily and once, under JVM class
  // initialisation.
  private static final class InstanceHolder {
    private static final MiscModule_ProvideCurrentEventFactory INSTANCE = new MiscModule_ProvideCurrentEventFactory();
  }
}
