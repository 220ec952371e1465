/*
 * Supplies ImageListConverter to the graph, built by the MoshiModule object from the Moshi that
 * moshiProvider yields.
 */
package com.allania.hilt;

import com.allania.db.converters.ImageListConverter;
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
public final class MoshiModule_ProvideImageListConverterFactory implements Factory<ImageListConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideImageListConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  // Reads moshiProvider on each call and builds through the static method below, so no converter
  // is kept.
  @Override
  public ImageListConverter get() {
    return provideImageListConverter(moshiProvider.get());
  }

  public static MoshiModule_ProvideImageListConverterFactory create(Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideImageListConverterFactory(moshiProvider);
  }

  // Callable without a factory instance; a null module result fails with an exception.
  public static ImageListConverter provideImageListConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideImageListConverter(moshi));
  }
}
