/*
 * Declares the one hook a component uses to inject an EventsFragment.
 */
package com.allania.ui.events;

public interface EventsFragment_GeneratedInjector {
  void injectEventsFragment(EventsFragment eventsFragment);
}
