/*
 * Passes this InviteOtherFragment to its generated injector, fetched from the Hilt component this
 * object exposes, with a flag allowing only one injection per instance.
 */
package com.allania.ui.emergency.invite;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_InviteOtherFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_InviteOtherFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Flipped before the call, so even a failed first attempt is never repeated.
    if (!injected) {
      injected = true;
      ((InviteOtherFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectInviteOtherFragment(UnsafeCasts.<InviteOtherFragment>unsafeCast(this));
    }
  }
}
