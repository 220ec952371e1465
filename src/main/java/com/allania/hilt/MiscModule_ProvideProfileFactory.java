/*
 * A Dagger factory for Profile. get() takes a Context from the held provider and hands it to the
 * static provideProfile, which delegates to MiscModule and rejects a null result.
 */
package com.allania.hilt;

import android.content.Context;

import com.allania.model.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MiscModule_ProvideProfileFactory implements Factory<Profile> {
  private final Provider<Context> contextProvider;

  public MiscModule_ProvideProfileFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Profile get() {
    // Every call fetches the Context again and delegates anew; no Profile is stored here.
    return provideProfile(contextProvider.get());
  }

  public static MiscModule_ProvideProfileFactory create(Provider<Context> contextProvider) {
    return new MiscModule_ProvideProfileFactory(contextProvider);
  }

  public static Profile provideProfile(Context context) {
    // checkNotNullFromProvides throws if MiscModule returns null, so a null Profile is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(MiscModule.INSTANCE.provideProfile(context));
  }
}
