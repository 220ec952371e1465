/*
 * Injects HomeFragment through the generated component held by this object, guarded so it happens
 * once per instance.
 */
package com.allania.ui.main.home;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeFragment extends BFragment {
  private boolean injected = false;

  Hilt_HomeFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Flipped before the call, so repeat calls, even after a failure, skip injection.
    if (!injected) {
      injected = true;
      ((HomeFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectHomeFragment(UnsafeCasts.<HomeFragment>unsafeCast(this));
    }
  }
}
