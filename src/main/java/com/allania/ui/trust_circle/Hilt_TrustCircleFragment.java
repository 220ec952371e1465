/*
 * Fills TrustCircleFragment's injected fields once, from the component it reaches by casting
 * itself to GeneratedComponentManagerHolder; the flag turns every later inject call into a no-op.
 */
package com.allania.ui.trust_circle;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrustCircleFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_TrustCircleFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TrustCircleFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectTrustCircleFragment(UnsafeCasts.<TrustCircleFragment>unsafeCast(this));
    }
  }
}
