package com.allania.repository.accounts;

import com.allania.api_retrofit.accounts.AccountsApi;
import com.allania.db.dao.AccountsDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountsRepositoryImpl_Factory implements Factory<AccountsRepositoryImpl> {
  private final Provider<AccountsApi> accountsApiProvider;

  private final Provider<AccountsDao> accountsDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AccountsRepositoryImpl_Factory(Provider<AccountsApi> accountsApiProvider,
      Provider<AccountsDao> accountsDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.accountsApiProvider = accountsApiProvider;
    this.accountsDaoProvider = accountsDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AccountsRepositoryImpl get() {
    return newInstance(accountsApiProvider.get(), accountsDaoProvider.get(), dispatcherProvider.get());
  }

  public static AccountsRepositoryImpl_Factory create(Provider<AccountsApi> accountsApiProvider,
      Provider<AccountsDao> accountsDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AccountsRepositoryImpl_Factory(accountsApiProvider, accountsDaoProvider, dispatcherProvider);
  }

  public static AccountsRepositoryImpl newInstance(AccountsApi accountsApi,
      AccountsDao accountsDao, CoroutineDispatcher dispatcher) {
    return new AccountsRepositoryImpl(accountsApi, accountsDao, dispatcher);
  }
}
