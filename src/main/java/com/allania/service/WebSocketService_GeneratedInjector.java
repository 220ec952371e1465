/*
 * Contract for a component method that fills a WebSocketService's injected fields.
 */
package com.allania.service;

public interface WebSocketService_GeneratedInjector {
  void injectWebSocketService(WebSocketService webSocketService);
}
