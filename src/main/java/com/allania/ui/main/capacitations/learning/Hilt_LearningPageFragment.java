/*
 * Injects LearningPageFragment, which builds on DynamicFittedLayoutFragment, through this object's
 * generated Hilt component, at most once per instance.
 */
package com.allania.ui.main.capacitations.learning;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LearningPageFragment extends DynamicFittedLayoutFragment {
  private boolean injected = false;

  Hilt_LearningPageFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Raised before the injector runs, so a later call never injects again.
    if (!injected) {
      injected = true;
      ((LearningPageFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectLearningPageFragment(UnsafeCasts.<LearningPageFragment>unsafeCast(this));
    }
  }
}
