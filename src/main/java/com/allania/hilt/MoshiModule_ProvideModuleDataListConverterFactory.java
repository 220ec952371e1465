/*
 * Supplies ModuleDataListConverter for injection: get obtains Moshi from its provider, and
 * provideModuleDataListConverter hands it to the MoshiModule object.
 */
package com.allania.hilt;

import com.allania.db.converters.ModuleDataListConverter;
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
public final class MoshiModule_ProvideModuleDataListConverterFactory implements Factory<ModuleDataListConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideModuleDataListConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  // No converter is stored; each request goes back through the provider and the module.
  @Override
  public ModuleDataListConverter get() {
    return provideModuleDataListConverter(moshiProvider.get());
  }

  public static MoshiModule_ProvideModuleDataListConverterFactory create(
      Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideModuleDataListConverterFactory(moshiProvider);
  }

  // Static form for callers that hold a Moshi directly; a null module result throws instead of
  // being returned.
  public static ModuleDataListConverter provideModuleDataListConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideModuleDataListConverter(moshi));
  }
}
