/*
 * Overrides BDialog's inject to inject this dialog as Call4HelpDialog through its own injector; a
 * separate flag limits that to one run per instance.
 */
package com.allania.dialog.v4;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Call4HelpDialog extends BDialog {
  private boolean injected = false;

  Hilt_Call4HelpDialog() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((Call4HelpDialog_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectCall4HelpDialog(UnsafeCasts.<Call4HelpDialog>unsafeCast(this));
    }
  }
}
