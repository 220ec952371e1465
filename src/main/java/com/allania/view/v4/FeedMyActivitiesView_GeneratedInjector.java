/*
 * Declares the hook through which dependency injection fills a FeedMyActivitiesView's injected
 * fields.
 */
package com.allania.view.v4;

public interface FeedMyActivitiesView_GeneratedInjector {

  void injectFeedMyActivitiesView(FeedMyActivitiesView feedMyActivitiesView);

}
