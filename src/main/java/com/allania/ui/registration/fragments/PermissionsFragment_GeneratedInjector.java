/*
 * Declares one method that takes a PermissionsFragment for member injection.
 */
package com.allania.ui.registration.fragments;

public interface PermissionsFragment_GeneratedInjector {
  void injectPermissionsFragment(PermissionsFragment permissionsFragment);
}
