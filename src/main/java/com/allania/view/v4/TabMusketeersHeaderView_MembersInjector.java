/*
 * Dagger members injector that sets the profile field of a TabMusketeersHeaderView from a
 * Provider. The field is package-private, which lets this class in the same package assign it
 * directly.
 */
package com.allania.view.v4;

import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabMusketeersHeaderView_MembersInjector implements MembersInjector<TabMusketeersHeaderView> {
  private final Provider<Profile> profileProvider;

  public TabMusketeersHeaderView_MembersInjector(Provider<Profile> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<TabMusketeersHeaderView> create(
      Provider<Profile> profileProvider) {
    return new TabMusketeersHeaderView_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(TabMusketeersHeaderView instance) {
    // Asks the provider for a Profile on every call, so each injected view gets whatever that
    // provider's binding returns.
    injectProfile(instance, profileProvider.get());
  }

  public static void injectProfile(TabMusketeersHeaderView instance, Profile profile) {
    instance.profile = profile;
  }
}
