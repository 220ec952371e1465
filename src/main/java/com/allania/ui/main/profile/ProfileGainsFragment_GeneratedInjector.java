/*
 * Declares the call through which a ProfileGainsFragment gets its injected members.
 */
package com.allania.ui.main.profile;

public interface ProfileGainsFragment_GeneratedInjector {
  void injectProfileGainsFragment(ProfileGainsFragment profileGainsFragment);
}
