/*
 * Declares the single method a component implements to fill in a Call4HelpDialog.
 */
package com.allania.dialog.v4;

public interface Call4HelpDialog_GeneratedInjector {
  void injectCall4HelpDialog(Call4HelpDialog call4HelpDialog);
}
