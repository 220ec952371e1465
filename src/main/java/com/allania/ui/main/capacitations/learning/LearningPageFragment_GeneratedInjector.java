/*
 * Declares the call a Dagger component implements to inject LearningPageFragment.
 */
package com.allania.ui.main.capacitations.learning;

public interface LearningPageFragment_GeneratedInjector {
  void injectLearningPageFragment(LearningPageFragment fragment);
}
