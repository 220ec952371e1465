/*
 * Declares the hook through which ResolveEventFragment receives its injected dependencies.
 */
package com.allania.ui.emergency;

public interface ResolveEventFragment_GeneratedInjector {
  void injectResolveEventFragment(ResolveEventFragment resolveEventFragment);
}
