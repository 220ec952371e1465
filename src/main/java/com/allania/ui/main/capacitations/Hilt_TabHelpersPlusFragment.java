/*
 * Performs TabHelpersPlusFragment's member injection through the generated component this object
 * exposes, allowing it only once per instance.
 */
package com.allania.ui.main.capacitations;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TabHelpersPlusFragment extends BFragment {
  private boolean injected = false;

  Hilt_TabHelpersPlusFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag goes up first, so later calls return without injecting, even after a failed
    // attempt.
    if (!injected) {
      injected = true;
      ((TabHelpersPlusFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectTabHelpersPlusFragment(UnsafeCasts.<TabHelpersPlusFragment>unsafeCast(this));
    }
  }
}
