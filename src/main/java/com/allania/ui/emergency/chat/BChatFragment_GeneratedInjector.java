/*
 * Declares the one hook a component uses to inject a BChatFragment.
 */
package com.allania.ui.emergency.chat;

public interface BChatFragment_GeneratedInjector {
  void injectBChatFragment(BChatFragment bChatFragment);
}
