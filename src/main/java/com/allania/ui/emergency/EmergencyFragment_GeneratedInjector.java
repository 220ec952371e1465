/*
 * Declares the hook through which EmergencyFragment receives its injected dependencies.
 */
package com.allania.ui.emergency;

public interface EmergencyFragment_GeneratedInjector {
  void injectEmergencyFragment(EmergencyFragment emergencyFragment);
}
