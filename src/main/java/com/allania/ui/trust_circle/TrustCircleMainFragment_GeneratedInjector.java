/*
 * Declares one method that takes a TrustCircleMainFragment for member injection.
 */
package com.allania.ui.trust_circle;

public interface TrustCircleMainFragment_GeneratedInjector {
  void injectTrustCircleMainFragment(TrustCircleMainFragment trustCircleMainFragment);
}
