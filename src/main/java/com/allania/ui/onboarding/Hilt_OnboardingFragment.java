/*
 * Injects OnboardingFragment through the generated component this object provides, limited by a
 * flag to once per instance.
 */
package com.allania.ui.onboarding;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingFragment extends BFragment {
  private boolean injected = false;

  Hilt_OnboardingFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Raised before injecting, so a later call, even after a failed attempt, does nothing.
    if (!injected) {
      injected = true;
      ((OnboardingFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectOnboardingFragment(UnsafeCasts.<OnboardingFragment>unsafeCast(this));
    }
  }
}
