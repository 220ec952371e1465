/*
 * Declares the one hook a component uses to inject an EventInviteActivity.
 */
package com.allania.ui.emergency.invite;

public interface EventInviteActivity_GeneratedInjector {
  void injectEventInviteActivity(EventInviteActivity eventInviteActivity);
}
