/*
 * Declares the Hilt entry point, installed in ViewComponent, whose single method injects the
 * @Inject fields of a PublicEventItemView.
 */
package com.allania.view.v4.item;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PublicEventItemView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface PublicEventItemView_GeneratedInjector {
  void injectPublicEventItemView(PublicEventItemView publicEventItemView);
}
