/*
 * Injects a RotatingContainerActivity's dependencies once, when the activity first gets a context.
 * The constructor's listener calls inject. inject takes the component from this activity and hands
 * the activity to injectRotatingContainerActivity.
 */
package com.allania.activity.v4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RotatingContainerActivity extends ContainerActivity {
  private boolean injected = false;

  Hilt_RotatingContainerActivity() {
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
    // The flag makes repeated calls no-ops, so this override injects at most once per instance,
    // however many listeners call it.
    if (!injected) {
      injected = true;
      ((RotatingContainerActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectRotatingContainerActivity(UnsafeCasts.<RotatingContainerActivity>unsafeCast(this));
    }
  }
}
