/*
 * Builds AccountsViewModel instances for Dagger from a provided AccountsRepository. get resolves
 * the repository provider and hands the result to newInstance, the single place the constructor is
 * called, so every get returns a new view model.
 */
package com.allania.ui.accounts;

import com.allania.repository.accounts.AccountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  private final Provider<AccountsRepository> accountsRepositoryProvider;

  public AccountsViewModel_Factory(Provider<AccountsRepository> accountsRepositoryProvider) {
    this.accountsRepositoryProvider = accountsRepositoryProvider;
  }

  @Override
  public AccountsViewModel get() {
    return newInstance(accountsRepositoryProvider.get());
  }

  public static AccountsViewModel_Factory create(
      Provider<AccountsRepository> accountsRepositoryProvider) {
    return new AccountsViewModel_Factory(accountsRepositoryProvider);
  }

  // Also usable directly when a repository is already at hand, without going through a provider.
  public static AccountsViewModel newInstance(AccountsRepository accountsRepository) {
    return new AccountsViewModel(accountsRepository);
  }
}
