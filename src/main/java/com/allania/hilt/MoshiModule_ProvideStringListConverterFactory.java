/*
 * Supplies a StringListConverter for injection: get() takes a Moshi from the held provider and
 * hands it to MoshiModule.INSTANCE.provideStringListConverter. The result is null-checked before
 * it is returned. The static create and provideStringListConverter methods let callers build the
 * factory or run the provision directly.
 */
package com.allania.hilt;

import com.allania.db.converters.StringListConverter;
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
public final class MoshiModule_ProvideStringListConverterFactory implements Factory<StringListConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideStringListConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public StringListConverter get() {
    return provideStringListConverter(moshiProvider.get());
  }

  public static MoshiModule_ProvideStringListConverterFactory create(
      Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideStringListConverterFactory(moshiProvider);
  }

  public static StringListConverter provideStringListConverter(Moshi moshi) {
    // Throws a NullPointerException if the module returns null, so no null converter is handed
    // out.
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideStringListConverter(moshi));
  }
}
