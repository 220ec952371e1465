package com.allania.ui.main.capacitations;

/**
 * Casting a component to this type exposes field injection for HelpersPlusTrainingFragment.
 */
public interface HelpersPlusTrainingFragment_GeneratedInjector {
  void injectHelpersPlusTrainingFragment(HelpersPlusTrainingFragment helpersPlusTrainingFragment);
}
