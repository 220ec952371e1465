/*
 * Base class that injects MainActivity once a Context becomes available, by casting itself to the
 * component holder and handing itself to the MainActivity injector.
 */
package com.allania.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allania.activity.v4.BUserInteractionActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BUserInteractionActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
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
    // Repeated calls, from the listener or elsewhere, return early after the first, so fields are
    // injected only once.
    if (injected) {
      return;
    }
    injected = true;
    ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
  }
}
