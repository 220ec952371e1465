/*
 * Declares the call through which a TabProfileFragment gets its injected members.
 */
package com.allania.ui.main.profile;

public interface TabProfileFragment_GeneratedInjector {
  void injectTabProfileFragment(TabProfileFragment tabProfileFragment);
}
