/*
 * Declares the hook through which DispatchActivity receives its injected dependencies.
 */
package com.allania.ui;

public interface DispatchActivity_GeneratedInjector {
  void injectDispatchActivity(DispatchActivity dispatchActivity);
}
