/*
 * Holds the application-wide Dagger component in an ApplicationComponentManager. Its supplier
 * builds the component with the application as the context module. MApp's members are injected in
 * onCreate.
 */
package com.allania.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MApp extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    ((MApp_GeneratedInjector) generatedComponent()).injectMApp(UnsafeCasts.<MApp>unsafeCast(this));
    // Injection runs first, so MApp's members are already set when the superclass onCreate runs.
    super.onCreate();
  }
}
