/*
 * Declares the hook through which dependency injection fills a PersonActivitiesView's injected
 * fields.
 */
package com.allania.view.v4;

public interface PersonActivitiesView_GeneratedInjector {

  void injectPersonActivitiesView(PersonActivitiesView personActivitiesView);

}
