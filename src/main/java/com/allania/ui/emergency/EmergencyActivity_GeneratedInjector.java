/*
 * Declares the hook through which EmergencyActivity receives its injected dependencies.
 */
package com.allania.ui.emergency;

public interface EmergencyActivity_GeneratedInjector {
  void injectEmergencyActivity(EmergencyActivity emergencyActivity);
}
