/*
 * Injects ExamResultFragment through the Hilt component reachable from this object, no more than
 * once per instance.
 */
package com.allania.ui.main.capacitations.learning;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ExamResultFragment extends BFragment {
  private boolean injected = false;

  Hilt_ExamResultFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Set ahead of injection, so repeat calls and retries after an exception do nothing.
    if (!injected) {
      injected = true;
      ((ExamResultFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectExamResultFragment(UnsafeCasts.<ExamResultFragment>unsafeCast(this));
    }
  }
}
