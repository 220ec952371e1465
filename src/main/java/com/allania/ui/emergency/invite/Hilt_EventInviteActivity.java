/*
 * Abstract base for EventInviteActivity that injects its fields once a context is available. The
 * constructor registers a listener whose callback calls inject(). inject() casts this activity to
 * the component holder and hands itself to the generated EventInviteActivity injector.
 */
package com.allania.ui.emergency.invite;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allania.activity.v4.BActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventInviteActivity extends BActivity {
  private boolean injected = false;

  Hilt_EventInviteActivity() {
    super();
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
    // The flag turns later calls into no-ops, so the fields are injected at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((EventInviteActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectEventInviteActivity(UnsafeCasts.<EventInviteActivity>unsafeCast(this));
    }
  }
}
