/*
 * Base for CyclicService that performs its field injection in onCreate, ahead of super.onCreate.
 * It takes the injector from a ServiceComponentManager that is created lazily and then reused.
 */
package com.allania.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CyclicService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CyclicService() {
    super();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Lazy creation under double-checked locking: the volatile read avoids locking after the first
    // call, and the recheck inside the lock keeps the manager unique.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Once set, the flag turns further calls into no-ops, so injection happens only on the first
    // call.
    if (!injected) {
      injected = true;
      ((CyclicService_GeneratedInjector) this.generatedComponent()).injectCyclicService(UnsafeCasts.<CyclicService>unsafeCast(this));
    }
  }
}
