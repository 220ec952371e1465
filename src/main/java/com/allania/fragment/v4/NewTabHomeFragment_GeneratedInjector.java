/*
 * Declares the call a component uses to inject dependencies into a NewTabHomeFragment.
 */
package com.allania.fragment.v4;

public interface NewTabHomeFragment_GeneratedInjector {
  void injectNewTabHomeFragment(NewTabHomeFragment newTabHomeFragment);
}
