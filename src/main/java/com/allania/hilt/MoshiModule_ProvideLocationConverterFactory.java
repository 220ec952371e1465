/*
 * Supplies LocationConverter to the graph from the MoshiModule object, feeding it the Moshi that
 * moshiProvider returns.
 */
package com.allania.hilt;

import com.allania.db.converters.LocationConverter;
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
public final class MoshiModule_ProvideLocationConverterFactory implements Factory<LocationConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideLocationConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  // The provider is read on every get, so each call may see a different Moshi if the provider
  // hands out new ones.
  @Override
  public LocationConverter get() {
    return provideLocationConverter(moshiProvider.get());
  }

  public static MoshiModule_ProvideLocationConverterFactory create(Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideLocationConverterFactory(moshiProvider);
  }

  // Null from the module ends in an exception here.
  public static LocationConverter provideLocationConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideLocationConverter(moshi));
  }
}
