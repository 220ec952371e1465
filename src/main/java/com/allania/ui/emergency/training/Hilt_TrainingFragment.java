/*
 * Injects TrainingFragment through the Hilt generated component reachable from this object, no
 * more than once per instance.
 */
package com.allania.ui.emergency.training;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrainingFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_TrainingFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Because the flag is set ahead of injection, a later call does nothing, even if this one
    // throws.
    if (!injected) {
      injected = true;
      ((TrainingFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectTrainingFragment(UnsafeCasts.<TrainingFragment>unsafeCast(this));
    }
  }
}
