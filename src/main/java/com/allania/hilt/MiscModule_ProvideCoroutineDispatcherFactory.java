/*
 * A Dagger factory for a CoroutineDispatcher that needs no inputs. create() returns one shared
 * factory instance, and get() delegates to MiscModule, rejecting a null result.
 */
package com.allania.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static MiscModule_ProvideCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    // Throws instead of returning null if MiscModule yields no dispatcher.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideCoroutineDispatcher());
  }

  // The holder is loaded only on first access, so the shared factory is built lazily. JVM class
  // initialisation guards that across threads.
  private static final class InstanceHolder {
    private static final MiscModule_ProvideCoroutineDispatcherFactory INSTANCE = new MiscModule_ProvideCoroutineDispatcherFactory();
  }
}
