/*
 * Provides HelpContactConverter for injection by passing the Moshi from its provider to the
 * MoshiModule object's provideHelpContactListConverter.
 */
package com.allania.hilt;

import com.allania.db.converters.HelpContactConverter;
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
public final class MoshiModule_ProvideHelpContactListConverterFactory implements Factory<HelpContactConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideHelpContactListConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  // Every get reads the Moshi provider and asks the module anew, so whether instances are shared
  // is up to the module and the provider.
  @Override
  public HelpContactConverter get() {
    return provideHelpContactListConverter(moshiProvider.get());
  }

  public static MoshiModule_ProvideHelpContactListConverterFactory create(
      Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideHelpContactListConverterFactory(moshiProvider);
  }

  // Rejects a null converter from the module with an exception.
  public static HelpContactConverter provideHelpContactListConverter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideHelpContactListConverter(moshi));
  }
}
