/*
 * Hands FeedFragment to its generated injector, taken from this object's Hilt component, at most
 * once per instance.
 */
package com.allania.ui.feed;

import com.allania.fragment.v4.BToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedFragment extends BToolbarFragment {
  private boolean injected = false;

  Hilt_FeedFragment() {
    super();
  }

  @Override
  protected void inject() {
    // Because the flag is raised first, repeat calls skip injection, even after an exception.
    if (!injected) {
      injected = true;
      ((FeedFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectFeedFragment(UnsafeCasts.<FeedFragment>unsafeCast(this));
    }
  }
}
