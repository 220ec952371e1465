package com.allania.ui.main.capacitations;

/**
 * Casting a component to this type exposes field injection for TabHelpersPlusFragment.
 */
public interface TabHelpersPlusFragment_GeneratedInjector {
  void injectTabHelpersPlusFragment(TabHelpersPlusFragment tabHelpersPlusFragment);
}
