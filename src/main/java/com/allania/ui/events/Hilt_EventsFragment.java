/*
 * Injects EventsFragment through the generated component this object provides, guarded so
 * injection happens once per instance.
 */
package com.allania.ui.events;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventsFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_EventsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Set before injecting, so later calls are no-ops, even after a failed attempt.
    if (!injected) {
      injected = true;
      ((EventsFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectEventsFragment(UnsafeCasts.<EventsFragment>unsafeCast(this));
    }
  }
}
