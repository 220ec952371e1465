/*
 * Declares the single method a component implements to fill in a BDialog.
 */
package com.allania.dialog.v4;

public interface BDialog_GeneratedInjector {
  void injectBDialog(BDialog bDialog);
}
