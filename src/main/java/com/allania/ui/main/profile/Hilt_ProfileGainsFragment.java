/*
 * Passes ProfileGainsFragment to its generated injector, fetched from the Hilt component this
 * object exposes, at most once per instance.
 */
package com.allania.ui.main.profile;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileGainsFragment extends BFragment {
  private boolean injected = false;

  Hilt_ProfileGainsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so any later call returns at once, even if this one threw.
    if (!injected) {
      injected = true;
      ((ProfileGainsFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectProfileGainsFragment(UnsafeCasts.<ProfileGainsFragment>unsafeCast(this));
    }
  }
}
