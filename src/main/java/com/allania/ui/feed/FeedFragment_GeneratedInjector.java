/*
 * Lets a component inject dependencies into a given FeedFragment instance.
 */
package com.allania.ui.feed;

public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
