/*
 * Lets a component inject dependencies into a given MainActivity instance.
 */
package com.allania.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
