/*
 * Provides SkillsConverter for injection by passing the Moshi from moshiProvider to the
 * MoshiModule object's provideSkillContentConverter.
 */
package com.allania.hilt;

import com.allania.db.converters.SkillsConverter;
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
public final class MoshiModule_ProvideSkillContentConverterFactory implements Factory<SkillsConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideSkillContentConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  // Nothing is cached: every get reads the provider and calls the module again.
  @Override
  public SkillsConverter get() {
    return provideSkillContentConverter(moshiProvider.get());
  }

  public static MoshiModule_ProvideSkillContentConverterFactory create(
      Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideSkillContentConverterFactory(moshiProvider);
  }

  // A null converter from the module fails here with an exception rather than being injected.
  public static SkillsConverter provideSkillContentConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideSkillContentConverter(moshi));
  }
}
