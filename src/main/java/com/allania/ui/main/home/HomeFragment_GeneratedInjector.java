/*
 * Declares the call through which a HomeFragment gets its injected members.
 */
package com.allania.ui.main.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
