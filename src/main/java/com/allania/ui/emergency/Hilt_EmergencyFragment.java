/*
 * Injects EmergencyFragment through the generated component obtained from this object, guarded so
 * it happens only once per instance.
 */
package com.allania.ui.emergency;

import com.allania.fragment.old.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_EmergencyFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Raised before the injector runs, so repeat calls skip injection even if the first attempt
    // threw.
    if (!injected) {
      injected = true;
      ((EmergencyFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectEmergencyFragment(UnsafeCasts.<EmergencyFragment>unsafeCast(this));
    }
  }
}
