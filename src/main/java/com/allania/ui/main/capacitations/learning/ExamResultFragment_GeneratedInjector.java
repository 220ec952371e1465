/*
 * Declares the call a Dagger component implements to inject ExamResultFragment's fields.
 */
package com.allania.ui.main.capacitations.learning;

public interface ExamResultFragment_GeneratedInjector {
  void injectExamResultFragment(ExamResultFragment fragment);
}
