/*
 * Hands this DefibrillatorFragment to its generated Hilt injector, taken from the component this
 * object exposes, no more than once per instance.
 */
package com.allania.ui.defibrillators;

import com.allania.fragment.v4.BFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DefibrillatorFragment extends BFragment {
  private boolean injected = false;

  Hilt_DefibrillatorFragment() {
    super();
  }

  @Override
  protected void inject() {
    // A second call is a no-op. This object must be a GeneratedComponentManagerHolder at run time,
    // or the cast throws.
    if (!injected) {
      injected = true;
      ((DefibrillatorFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectDefibrillatorFragment(UnsafeCasts.<DefibrillatorFragment>unsafeCast(this));
    }
  }
}
