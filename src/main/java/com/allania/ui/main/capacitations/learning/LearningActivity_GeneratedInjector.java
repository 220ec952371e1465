/*
 * Declares the call a Dagger component implements to inject LearningActivity.
 */
package com.allania.ui.main.capacitations.learning;

public interface LearningActivity_GeneratedInjector {
  void injectLearningActivity(LearningActivity activity);
}
