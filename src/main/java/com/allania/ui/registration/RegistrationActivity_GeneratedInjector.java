/*
 * Declares the one method a component implements to inject a RegistrationActivity.
 */
package com.allania.ui.registration;

public interface RegistrationActivity_GeneratedInjector {
  void injectRegistrationActivity(RegistrationActivity registrationActivity);
}
