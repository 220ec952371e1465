/*
 * Declares the Hilt entry point, installed in ViewComponent, whose single method injects the
 * @Inject fields of a TrustFeedUserItemView.
 */
package com.allania.view.v4.feed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrustFeedUserItemView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface TrustFeedUserItemView_GeneratedInjector {
  void injectTrustFeedUserItemView(TrustFeedUserItemView trustFeedUserItemView);
}
