/*
 * Declares the one method a component implements to inject an OnboardingFragment.
 */
package com.allania.ui.onboarding;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
