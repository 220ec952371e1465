/*
 * Provides FeedContentConverter for injection: get takes a Moshi from its provider and passes it
 * to provideFeedContentConverter on the MoshiModule object.
 */
package com.allania.hilt;

import com.allania.db.converters.FeedContentConverter;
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
public final class MoshiModule_ProvideFeedContentConverterFactory implements Factory<FeedContentConverter> {
  private final Provider<Moshi> moshiProvider;

  public MoshiModule_ProvideFeedContentConverterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FeedContentConverter get() {
    return provideFeedContentConverter(moshiProvider.get());
  }

  // Makes a new factory on each call, wrapping the given Moshi provider.
  public static MoshiModule_ProvideFeedContentConverterFactory create(
      Provider<Moshi> moshiProvider) {
    return new MoshiModule_ProvideFeedContentConverterFactory(moshiProvider);
  }

  public static FeedContentConverter provideFeedContentConverter(Moshi moshi) {
    // A null from the module fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.provideFeedContentConverter(moshi));
  }
}
