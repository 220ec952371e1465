/*
 * Injects ProfileFragment through the Hilt generated component obtained from this object, at most
 * once per instance.
 */
package com.allania.ui.main.profile.old;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileFragment extends BFragment {
  private boolean injected = false;

  Hilt_ProfileFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Set before injecting, so repeat calls and retries after an exception are no-ops.
    if (!injected) {
      injected = true;
      ((ProfileFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectProfileFragment(UnsafeCasts.<ProfileFragment>unsafeCast(this));
    }
  }
}
