/*
 * Declares the one hook through which a dependency component fills a RotatingContainerActivity's
 * injected fields.
 */
package com.allania.activity.v4;

public interface RotatingContainerActivity_GeneratedInjector {
  void injectRotatingContainerActivity(RotatingContainerActivity rotatingContainerActivity);
}
