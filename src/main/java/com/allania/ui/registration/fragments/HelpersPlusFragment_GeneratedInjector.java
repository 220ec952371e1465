/*
 * Declares one method that takes a HelpersPlusFragment for member injection.
 */
package com.allania.ui.registration.fragments;

public interface HelpersPlusFragment_GeneratedInjector {
  void injectHelpersPlusFragment(HelpersPlusFragment helpersPlusFragment);
}
