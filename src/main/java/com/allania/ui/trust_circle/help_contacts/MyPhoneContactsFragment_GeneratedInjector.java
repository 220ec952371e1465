/*
 * Declares one method that takes a MyPhoneContactsFragment so that a component can inject it.
 */
package com.allania.ui.trust_circle.help_contacts;

public interface MyPhoneContactsFragment_GeneratedInjector {
  void injectMyPhoneContactsFragment(MyPhoneContactsFragment myPhoneContactsFragment);
}
