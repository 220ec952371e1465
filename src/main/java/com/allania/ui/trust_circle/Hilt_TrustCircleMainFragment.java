/*
 * Fills TrustCircleMainFragment's injected fields once, using the component it reaches by casting
 * itself to GeneratedComponentManagerHolder; after the first call, the flag makes inject do
 * nothing.
 */
package com.allania.ui.trust_circle;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrustCircleMainFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_TrustCircleMainFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrustCircleMainFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectTrustCircleMainFragment(UnsafeCasts.<TrustCircleMainFragment>unsafeCast(this));
    }
  }
}
