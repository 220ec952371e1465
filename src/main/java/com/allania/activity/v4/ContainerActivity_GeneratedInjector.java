/*
 * Declares the one hook through which a dependency component fills a ContainerActivity's injected
 * fields.
 */
package com.allania.activity.v4;

public interface ContainerActivity_GeneratedInjector {
  void injectContainerActivity(ContainerActivity containerActivity);
}
