/*
 * Dagger members injector for PublicEventItemView. injectMembers asks the Profile provider for an
 * instance and writes it directly into the view's package-visible profile field through
 * injectProfile. The provider is asked again on every call, so sharing one Profile depends on how
 * Profile is bound.
 */
package com.allania.view.v4.item;

import com.allania.model.Profile;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicEventItemView_MembersInjector implements MembersInjector<PublicEventItemView> {
  private final Provider<Profile> profileProvider;

  public PublicEventItemView_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<PublicEventItemView> create(Provider<Profile> profileProvider) {
    return new PublicEventItemView_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(PublicEventItemView instance) {
    injectProfile(instance, profileProvider.get());
  }

  @InjectedFieldSignature("com.allania.view.v4.item.PublicEventItemView.profile")
  public static void injectProfile(PublicEventItemView instance, Profile profile) {
    instance.profile = profile;
  }
}
