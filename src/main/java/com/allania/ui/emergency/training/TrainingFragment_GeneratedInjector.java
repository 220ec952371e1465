/*
 * Declares the one hook a component uses to inject a TrainingFragment.
 */
package com.allania.ui.emergency.training;

public interface TrainingFragment_GeneratedInjector {
  void injectTrainingFragment(TrainingFragment trainingFragment);
}
