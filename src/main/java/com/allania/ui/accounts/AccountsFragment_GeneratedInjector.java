/*
 * Declares the hook through which AccountsFragment receives its injected dependencies.
 */
package com.allania.ui.accounts;

public interface AccountsFragment_GeneratedInjector {
  void injectAccountsFragment(AccountsFragment accountsFragment);
}
