/*
 * Entry point into the singleton component; Hilt_MApp.onCreate casts the component to this type to
 * inject an MApp instance.
 */
package com.allania.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MApp_GeneratedInjector {
  void injectMApp(MApp mApp);
}
