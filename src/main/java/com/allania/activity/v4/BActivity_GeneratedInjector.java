/*
 * Declares the one hook through which a dependency component fills a BActivity's injected fields.
 */
package com.allania.activity.v4;

public interface BActivity_GeneratedInjector {
  void injectBActivity(BActivity bActivity);
}
