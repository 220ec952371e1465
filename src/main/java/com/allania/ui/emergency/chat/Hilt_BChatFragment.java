/*
 * Injects BChatFragment once per instance, through the generated Hilt component that this object
 * makes reachable.
 */
package com.allania.ui.emergency.chat;

import com.allania.fragment.old.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BChatFragment extends BaseFragment {
  private boolean injected = false;

  Hilt_BChatFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Set first, so a second call, or a retry after an exception, performs no injection.
    if (!injected) {
      injected = true;
      ((BChatFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectBChatFragment(UnsafeCasts.<BChatFragment>unsafeCast(this));
    }
  }
}
