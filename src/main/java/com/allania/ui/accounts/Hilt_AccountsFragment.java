/*
 * Injects AccountsFragment's dependencies through the Hilt generated component held by this
 * object, at most once per instance.
 */
package com.allania.ui.accounts;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AccountsFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_AccountsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag is set before the injector call, so later calls do nothing, even after a failed
    // attempt.
    if (!injected) {
      injected = true;
      ((AccountsFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectAccountsFragment(UnsafeCasts.<AccountsFragment>unsafeCast(this));
    }
  }
}
