/*
 * Contract for a component method that fills a CyclicService's injected fields.
 */
package com.allania.service;

public interface CyclicService_GeneratedInjector {
  void injectCyclicService(CyclicService cyclicService);
}
