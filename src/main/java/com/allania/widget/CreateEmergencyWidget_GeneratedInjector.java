/*
 * Entry point installed in the singleton component; the widget's base class casts the generated
 * component to it to inject a CreateEmergencyWidget instance.
 */
package com.allania.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CreateEmergencyWidget.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CreateEmergencyWidget_GeneratedInjector {
  void injectCreateEmergencyWidget(CreateEmergencyWidget createEmergencyWidget);
}
