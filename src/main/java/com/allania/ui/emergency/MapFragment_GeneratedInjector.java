/*
 * Declares the hook through which MapFragment receives its injected dependencies.
 */
package com.allania.ui.emergency;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
