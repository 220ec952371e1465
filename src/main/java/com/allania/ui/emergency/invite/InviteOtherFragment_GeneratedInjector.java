/*
 * Declares the one hook a component uses to inject an InviteOtherFragment.
 */
package com.allania.ui.emergency.invite;

public interface InviteOtherFragment_GeneratedInjector {
  void injectInviteOtherFragment(InviteOtherFragment inviteOtherFragment);
}
