/*
 * Base class for LearningActivity that runs its dependency injection at most once. The constructor
 * registers a listener that calls inject once a context is available, and inject casts this
 * activity to a component holder, treats its component as LearningActivity_GeneratedInjector and
 * injects into itself.
 */
package com.allania.ui.main.capacitations.learning;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allania.activity.v4.BActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LearningActivity extends BActivity {
  private boolean injected = false;

  Hilt_LearningActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so any later call to inject does nothing.
      injected = true;
      ((LearningActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectLearningActivity((LearningActivity) UnsafeCasts.<LearningActivity>unsafeCast(this));
    }
  }
}
