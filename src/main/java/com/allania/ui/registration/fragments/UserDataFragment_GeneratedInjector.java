/*
 * Declares one method that takes a UserDataFragment for member injection.
 */
package com.allania.ui.registration.fragments;

public interface UserDataFragment_GeneratedInjector {
  void injectUserDataFragment(UserDataFragment userDataFragment);
}
