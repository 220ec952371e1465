/*
 * Declares one method that takes an AuthCodeFragment for member injection.
 */
package com.allania.ui.registration.fragments;

public interface AuthCodeFragment_GeneratedInjector {
  void injectAuthCodeFragment(AuthCodeFragment authCodeFragment);
}
