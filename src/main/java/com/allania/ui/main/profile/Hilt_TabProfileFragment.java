/*
 * Performs TabProfileFragment's member injection through this object's generated component, no
 * more than once per instance.
 */
package com.allania.ui.main.profile;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TabProfileFragment extends BFragment {
  private boolean injected = false;

  Hilt_TabProfileFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Because the flag is raised ahead of the call, later calls skip injection, even after a
    // failure.
    if (!injected) {
      injected = true;
      ((TabProfileFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectTabProfileFragment(UnsafeCasts.<TabProfileFragment>unsafeCast(this));
    }
  }
}
