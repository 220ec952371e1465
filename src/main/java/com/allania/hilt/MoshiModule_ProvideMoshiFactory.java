/*
 * Supplies Moshi with no dependencies: get calls provideMoshi, which asks the MoshiModule object
 * and rejects a null result.
 */
package com.allania.hilt;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoshiModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  public static MoshiModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi provideMoshi() {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideMoshi());
  }

  // create always returns this one holder instance, built on first access to the holder class.
  private static final class InstanceHolder {
    private static final MoshiModule_ProvideMoshiFactory INSTANCE = new MoshiModule_ProvideMoshiFactory();
  }
}
