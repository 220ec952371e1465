/*
 * Contract for injecting dependencies into an existing LocationService instance.
 */
package com.allania.location;

public interface LocationService_GeneratedInjector {
  void injectLocationService(LocationService locationService);
}
