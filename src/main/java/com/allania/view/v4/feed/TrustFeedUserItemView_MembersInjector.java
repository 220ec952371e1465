/*
 * Dagger members injector for TrustFeedUserItemView. injectMembers asks the Profile provider for
 * an instance and writes it straight into the view's package-visible profile field through
 * injectProfile. The provider is asked again on every injectMembers call, so whether views share
 * one Profile depends on how Profile is bound.
 */
package com.allania.view.v4.feed;

import com.allania.model.Profile;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrustFeedUserItemView_MembersInjector implements MembersInjector<TrustFeedUserItemView> {
  private final Provider<Profile> profileProvider;

  public TrustFeedUserItemView_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<TrustFeedUserItemView> create(Provider<Profile> profileProvider) {
    return new TrustFeedUserItemView_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(TrustFeedUserItemView instance) {
    injectProfile(instance, profileProvider.get());
  }

  @InjectedFieldSignature("com.allania.view.v4.feed.TrustFeedUserItemView.profile")
  public static void injectProfile(TrustFeedUserItemView instance, Profile profile) {
    instance.profile = profile;
  }
}
