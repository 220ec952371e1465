/*
 * Declares the single method through which a component injects an FCMService.
 */
package com.allania.notifications;

public interface FCMService_GeneratedInjector {
  void injectFCMService(FCMService fCMService);
}
