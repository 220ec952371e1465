/*
 * Injects HelpersPlusTrainingFragment through the Hilt generated component obtained from this
 * object, with a flag limiting injection to once per instance.
 */
package com.allania.ui.main.capacitations;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HelpersPlusTrainingFragment extends BFragment {
  private boolean injected = false;

  Hilt_HelpersPlusTrainingFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Set before the injector call, so a second call, or one after a failure, does nothing.
    if (!injected) {
      injected = true;
      ((HelpersPlusTrainingFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectHelpersPlusTrainingFragment(UnsafeCasts.<HelpersPlusTrainingFragment>unsafeCast(this));
    }
  }
}
