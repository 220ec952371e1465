/*
 * Declares one method that takes a PhoneFragment for member injection.
 */
package com.allania.ui.registration.fragments;

public interface PhoneFragment_GeneratedInjector {
  void injectPhoneFragment(PhoneFragment phoneFragment);
}
