/*
 * Declares the call a component uses to inject dependencies into a BaseFragment.
 */
package com.allania.fragment.old;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
