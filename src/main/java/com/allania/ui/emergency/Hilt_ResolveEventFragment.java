/*
 * Performs ResolveEventFragment's member injection through the Hilt component that this object
 * provides, allowing it to happen once per instance.
 */
package com.allania.ui.emergency;

import com.allania.fragment.old.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ResolveEventFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_ResolveEventFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag goes up before injecting, so any further call, even one after a failure, returns at
    // once.
    if (!injected) {
      injected = true;
      ((ResolveEventFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectResolveEventFragment(UnsafeCasts.<ResolveEventFragment>unsafeCast(this));
    }
  }
}
