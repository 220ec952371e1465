/*
 * Injects ProfileGeneralFragment through the Hilt generated component reached from this object,
 * with a flag allowing only one injection per instance.
 */
package com.allania.ui.main.profile;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileGeneralFragment extends BFragment {
  private boolean injected = false;

  Hilt_ProfileGeneralFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Set first, so a second call, or a retry after an exception, does nothing.
    if (!injected) {
      injected = true;
      ((ProfileGeneralFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectProfileGeneralFragment(UnsafeCasts.<ProfileGeneralFragment>unsafeCast(this));
    }
  }
}
