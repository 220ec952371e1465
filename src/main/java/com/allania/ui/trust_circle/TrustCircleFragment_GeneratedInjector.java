/*
 * Declares one method that takes a TrustCircleFragment for member injection.
 */
package com.allania.ui.trust_circle;

public interface TrustCircleFragment_GeneratedInjector {
  void injectTrustCircleFragment(TrustCircleFragment trustCircleFragment);
}
