/*
 * Overrides BFragment's inject so the fragment is injected as NewTabHomeFragment through its own
 * injector, reached via generatedComponent, and only on the first call.
 */
package com.allania.fragment.v4;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewTabHomeFragment extends BFragment {
  private boolean injected = false;

  Hilt_NewTabHomeFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NewTabHomeFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectNewTabHomeFragment(UnsafeCasts.<NewTabHomeFragment>unsafeCast(this));
    }
  }
}
