/*
 * Declares the injection entry point that fills a TabMusketeersHeaderView's fields.
 */
package com.allania.view.v4;

public interface TabMusketeersHeaderView_GeneratedInjector {
  void injectTabMusketeersHeaderView(
      TabMusketeersHeaderView tabMusketeersHeaderView);
}
