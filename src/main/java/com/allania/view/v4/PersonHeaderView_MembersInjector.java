/*
 * Supplies the Profile dependency to a PersonHeaderView. injectMembers takes a value from the
 * provider on each call and writes it into the package-visible profile field through
 * injectProfile; create only wraps a provider in a new injector.
 */
package com.allania.view.v4;

import com.allania.model.Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonHeaderView_MembersInjector implements MembersInjector<PersonHeaderView> {
    private final Provider<Profile> profileProvider;

    public PersonHeaderView_MembersInjector(Provider<Profile> profileProvider) {
        this.profileProvider = profileProvider;
    }

    public static MembersInjector<PersonHeaderView> create(Provider<Profile> profileProvider) {
        return new PersonHeaderView_MembersInjector(profileProvider);
    }

    @Override
    public void injectMembers(PersonHeaderView instance) {
        injectProfile(instance, profileProvider.get());
    }

    public static void injectProfile(PersonHeaderView instance, Profile profile) {
        instance.profile = profile;
    }
}
