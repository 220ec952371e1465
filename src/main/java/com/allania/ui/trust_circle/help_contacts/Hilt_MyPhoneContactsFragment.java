/*
 * Runs injection for the phone contacts screen: inject() takes the component this fragment holds,
 * casts it to the screen's injector and passes the fragment itself to it.
 */
package com.allania.ui.trust_circle.help_contacts;

import com.allania.domain.user.Contact;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyPhoneContactsFragment extends BMyContactsFragment<Contact> {
  private boolean injected = false;

  Hilt_MyPhoneContactsFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag makes every later call return at once, so injection happens a single time per
    // instance.
    if (!injected) {
      injected = true;
      ((MyPhoneContactsFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMyPhoneContactsFragment(UnsafeCasts.<MyPhoneContactsFragment>unsafeCast(this));
    }
  }
}
