/*
 * Builds UserEngagementViewModel instances: get pulls a repository and a Profile from the stored
 * providers and passes them to newInstance, which calls the constructor, so every get returns a
 * new view model.
 */
package com.allania.ui.main.capacitations;

import com.allania.model.Profile;
import com.allania.repository.engagement.UserEngagementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEngagementViewModel_Factory implements Factory<UserEngagementViewModel> {
  private final Provider<UserEngagementRepository> userEngagementRepositoryProvider;

  private final Provider<Profile> profileProvider;

  public UserEngagementViewModel_Factory(
      Provider<UserEngagementRepository> userEngagementRepositoryProvider,
      Provider<Profile> profileProvider) {
    this.userEngagementRepositoryProvider = userEngagementRepositoryProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public UserEngagementViewModel get() {
    // The repository is fetched before the profile, matching the constructor's parameter order in
    // newInstance.
    return newInstance(userEngagementRepositoryProvider.get(), profileProvider.get());
  }

  /**
   * Static shortcut for the constructor; the providers stay unresolved until get is called.
   */
  public static UserEngagementViewModel_Factory create(
      Provider<UserEngagementRepository> userEngagementRepositoryProvider,
      Provider<Profile> profileProvider) {
    return new UserEngagementViewModel_Factory(userEngagementRepositoryProvider, profileProvider);
  }

  public static UserEngagementViewModel newInstance(UserEngagementRepository userEngagementRepository,
      Profile profile) {
    return new UserEngagementViewModel(userEngagementRepository, profile);
  }
}
