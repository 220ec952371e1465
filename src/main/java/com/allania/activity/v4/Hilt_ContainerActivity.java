/*
 * Injects a ContainerActivity's dependencies once, when the activity first gets a context. The
 * constructor registers a listener that calls inject. inject takes the component from this
 * activity and passes the activity to injectContainerActivity.
 */
package com.allania.activity.v4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ContainerActivity extends BUserInteractionActivity {
  private boolean injected = false;

  Hilt_ContainerActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every later call into a no-op, so the fields are set at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((ContainerActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectContainerActivity(UnsafeCasts.<ContainerActivity>unsafeCast(this));
    }
  }
}
