/*
 * Declares the hook through which DefibrillatorFragment receives its injected dependencies.
 */
package com.allania.ui.defibrillators;

public interface DefibrillatorFragment_GeneratedInjector {
  void injectDefibrillatorFragment(DefibrillatorFragment defibrillatorFragment);
}
