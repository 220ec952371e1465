/*
 * Injects ChatFragment at most once per instance, through the Hilt generated component reached
 * from this object.
 */
package com.allania.ui.emergency.chat;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatFragment extends BChatFragment {
  private boolean injected = false;

  Hilt_ChatFragment() {
    super();
  }

  @Override
  protected void inject() {
    // This override does not call super.inject(), so only the ChatFragment injector runs from this
    // method.
    if (!injected) {
      injected = true;
      ((ChatFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectChatFragment(UnsafeCasts.<ChatFragment>unsafeCast(this));
    }
  }
}
