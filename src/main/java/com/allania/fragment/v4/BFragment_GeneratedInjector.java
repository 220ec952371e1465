/*
 * Declares the call a component uses to inject dependencies into a BFragment.
 */
package com.allania.fragment.v4;

public interface BFragment_GeneratedInjector {
  void injectBFragment(BFragment bFragment);
}
