/*
 * A Dagger factory for AccountsApi. get() takes Preferences from the held provider and hands them
 * to the static provideAccountsApi, which delegates to ApiModule and rejects a null result.
 */
package com.allania.hilt;

import com.allania.api_retrofit.accounts.AccountsApi;
import com.allania.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiModule_ProvideAccountsApiFactory implements Factory<AccountsApi> {
  private final Provider<Preferences> preferencesProvider;

  public ApiModule_ProvideAccountsApiFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AccountsApi get() {
    // Nothing is cached here; each call repeats the lookup.
    return provideAccountsApi(preferencesProvider.get());
  }

  public static ApiModule_ProvideAccountsApiFactory create(
      Provider<Preferences> preferencesProvider) {
    return new ApiModule_ProvideAccountsApiFactory(preferencesProvider);
  }

  public static AccountsApi provideAccountsApi(Preferences preferences) {
    // checkNotNullFromProvides throws if ApiModule returns null, so a null AccountsApi is never
    // handed out.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAccountsApi(preferences));
  }
}
