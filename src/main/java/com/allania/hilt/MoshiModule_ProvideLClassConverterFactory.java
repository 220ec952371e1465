/*
 * Supplies LClassListConverter for injection: get passes the Moshi from its provider to
 * provideLClassConverter, which calls the MoshiModule object.
 */
package com.allania.hilt;

import com.allania.db.converters.LClassListConverter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoshiModule_ProvideLClassConverterFactory implements Factory<LClassListConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideLClassConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public LClassListConverter get() {
    return provideLClassConverter(moshiProvider.get());
  }

  // Returns a fresh factory each time; this factory holds only the provider it is given.
  public static MoshiModule_ProvideLClassConverterFactory create(Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideLClassConverterFactory(moshiProvider);
  }

  // The module's result must be non-null, or checkNotNullFromProvides throws.
  public static LClassListConverter provideLClassConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideLClassConverter(moshi));
  }
}
