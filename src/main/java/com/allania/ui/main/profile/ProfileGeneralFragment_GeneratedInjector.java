/*
 * Declares the call through which a ProfileGeneralFragment gets its injected members.
 */
package com.allania.ui.main.profile;

public interface ProfileGeneralFragment_GeneratedInjector {
  void injectProfileGeneralFragment(ProfileGeneralFragment profileGeneralFragment);
}
