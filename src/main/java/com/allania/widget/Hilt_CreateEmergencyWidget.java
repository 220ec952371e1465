/*
 * Base class for CreateEmergencyWidget that injects its fields on the first broadcast. onReceive
 * calls inject before handing the intent to AppWidgetProvider, so the subclass's callbacks run
 * with the profile field already set.
 */
package com.allania.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateEmergencyWidget extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  Hilt_CreateEmergencyWidget() {
    super();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    // Double-checked on a volatile flag: the lock is taken only until the first injection
    // finishes, and concurrent receives inject at most once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((CreateEmergencyWidget_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectCreateEmergencyWidget(UnsafeCasts.<CreateEmergencyWidget>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
