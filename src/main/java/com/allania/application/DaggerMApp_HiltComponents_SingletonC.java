/*
 * Wires the application's Hilt dependency graph. A builder takes the application context module
 * and produces a singleton component. That component hands out builders for activity-retained,
 * activity, fragment, view, view-model and service child components, and each child keeps
 * references to its ancestors. Requested types are built through nested SwitchingProvider classes,
 * where an integer id selects one constructor or static module-factory call. Singleton bindings
 * are wrapped in DoubleCheck, so each is created on its first get() and reused after that.
 * View-model providers build a new instance on every call. Member-injection methods fill fields of
 * activities, fragments, dialogs, views, services, the app and a widget from the singleton
 * providers.
 */
package com.allania.application;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.allania.activity.v4.BActivity;
import com.allania.activity.v4.BActivity_MembersInjector;
import com.allania.activity.v4.ContainerActivity;
import com.allania.activity.v4.RotatingContainerActivity;
import com.allania.analytics.Analytics;
import com.allania.analytics.AnalyticsImpl;
import com.allania.analytics.AnalyticsRepository;
import com.allania.analytics.AnalyticsRepositoryImpl;
import com.allania.api_retrofit.accounts.AccountsApi;
import com.allania.api_retrofit.analytics.AnalyticsApi;
import com.allania.api_retrofit.defibrillator.DefibrillatorApi;
import com.allania.api_retrofit.emergency.EmergencyApi;
import com.allania.api_retrofit.engagement.EngagementApi;
import com.allania.api_retrofit.feed.FeedApi;
import com.allania.api_retrofit.learning.LearningApi;
import com.allania.api_retrofit.location.LocationApi;
import com.allania.api_retrofit.user.UserApi;
import com.allania.connectivity.ConnectivityObserver;
import com.allania.db.AppDatabase;
import com.allania.db.converters.FeedContentConverter;
import com.allania.db.converters.HelpContactConverter;
import com.allania.db.converters.ImageListConverter;
import com.allania.db.converters.LClassListConverter;
import com.allania.db.converters.LocationConverter;
import com.allania.db.converters.ModuleDataListConverter;
import com.allania.db.converters.SkillsConverter;
import com.allania.db.converters.StringListConverter;
import com.allania.db.dao.AccountsDao;
import com.allania.db.dao.EngagementDao;
import com.allania.db.dao.EventDao;
import com.allania.db.dao.EventKeysDao;
import com.allania.db.dao.FeedDao;
import com.allania.db.dao.GooglePlaceDao;
import com.allania.db.dao.LearningDao;
import com.allania.db.dao.NotificationDao;
import com.allania.db.dao.UserAdditionalDao;
import com.allania.db.dao.UserCoachingDao;
import com.allania.db.dao.UserDao;
import com.allania.db.dao.UserEventsDao;
import com.allania.dialog.v4.BDialog;
import com.allania.dialog.v4.BDialog_MembersInjector;
import com.allania.dialog.v4.Call4HelpDialog;
import com.allania.dialog.v4.Call4HelpDialog_MembersInjector;
import com.allania.fragment.old.BaseFragment;
import com.allania.fragment.old.BaseFragment_MembersInjector;
import com.allania.fragment.v4.BFragment;
import com.allania.fragment.v4.BFragment_MembersInjector;
import com.allania.fragment.v4.NewTabHomeFragment;
import com.allania.hilt.ApiModule;
import com.allania.hilt.ApiModule_ProvideAccountsApiFactory;
import com.allania.hilt.ApiModule_ProvideAnalyticsApiFactory;
import com.allania.hilt.ApiModule_ProvideDefibrillatorsApiFactory;
import com.allania.hilt.ApiModule_ProvideEmergencyApiFactory;
import com.allania.hilt.ApiModule_ProvideFeedApiFactory;
import com.allania.hilt.ApiModule_ProvideLearningApiFactory;
import com.allania.hilt.ApiModule_ProvideLocationApiFactory;
import com.allania.hilt.ApiModule_ProvideUserApiFactory;
import com.allania.hilt.ApiModule_ProvideUserEngagementApiFactory;
import com.allania.hilt.MiscModule;
import com.allania.hilt.MiscModule_ProvideCoroutineDispatcherFactory;
import com.allania.hilt.MiscModule_ProvideCurrentEventFactory;
import com.allania.hilt.MiscModule_ProvideFirebaseAnalyticsFactory;
import com.allania.hilt.MiscModule_ProvideFusedLocationProviderClientFactory;
import com.allania.hilt.MiscModule_ProvideGlobalAroundFactory;
import com.allania.hilt.MiscModule_ProvideNetworkConnectivityObserverFactory;
import com.allania.hilt.MiscModule_ProvidePreferencesFactory;
import com.allania.hilt.MiscModule_ProvideProfileFactory;
import com.allania.hilt.MoshiModule;
import com.allania.hilt.MoshiModule_ProvideFeedContentConverterFactory;
import com.allania.hilt.MoshiModule_ProvideHelpContactListConverterFactory;
import com.allania.hilt.MoshiModule_ProvideImageListConverterFactory;
import com.allania.hilt.MoshiModule_ProvideLClassConverterFactory;
import com.allania.hilt.MoshiModule_ProvideLocationConverterFactory;
import com.allania.hilt.MoshiModule_ProvideModuleDataListConverterFactory;
import com.allania.hilt.MoshiModule_ProvideMoshiFactory;
import com.allania.hilt.MoshiModule_ProvideSkillContentConverterFactory;
import com.allania.hilt.MoshiModule_ProvideStringListConverterFactory;
import com.allania.hilt.RoomModule;
import com.allania.hilt.RoomModule_ProvideAccountsDaoFactory;
import com.allania.hilt.RoomModule_ProvideAppDatabaseFactory;
import com.allania.hilt.RoomModule_ProvideEngagementDaoFactory;
import com.allania.hilt.RoomModule_ProvideEventDaoFactory;
import com.allania.hilt.RoomModule_ProvideEventKeysDaoFactory;
import com.allania.hilt.RoomModule_ProvideFeedDaoFactory;
import com.allania.hilt.RoomModule_ProvideGooglePlaceDaoFactory;
import com.allania.hilt.RoomModule_ProvideLearningDaoFactory;
import com.allania.hilt.RoomModule_ProvideNotificationDaoFactory;
import com.allania.hilt.RoomModule_ProvideUserAdditionalDaoFactory;
import com.allania.hilt.RoomModule_ProvideUserCoachingDaoFactory;
import com.allania.hilt.RoomModule_ProvideUserDaoFactory;
import com.allania.hilt.RoomModule_ProvideUserEventDaoFactory;
import com.allania.location.LocationClient;
import com.allania.location.LocationModule;
import com.allania.location.LocationModule_ProvideDefaultLocationClientFactory;
import com.allania.location.LocationService;
import com.allania.location.LocationService_MembersInjector;
import com.allania.model.Profile;
import com.allania.notifications.FCMService;
import com.allania.notifications.FCMService_MembersInjector;
import com.allania.permissions.Permissions;
import com.allania.permissions.PermissionsImpl;
import com.allania.preferences.Preferences;
import com.allania.repository.accounts.AccountsRepository;
import com.allania.repository.accounts.AccountsRepositoryImpl;
import com.allania.repository.defibrillator.DefibrillatorRepository;
import com.allania.repository.defibrillator.DefibrillatorRepositoryImpl;
import com.allania.repository.engagement.UserEngagementRepository;
import com.allania.repository.engagement.UserEngagementRepositoryImpl;
import com.allania.repository.event.EventRepository;
import com.allania.repository.event.EventRepositoryImpl;
import com.allania.repository.feed.FeedRepository;
import com.allania.repository.feed.FeedRepositoryImpl;
import com.allania.repository.learning.LearningRepository;
import com.allania.repository.learning.LearningRepositoryImpl;
import com.allania.repository.location.DefaultLocationTracker;
import com.allania.repository.location.LocationRepository;
import com.allania.repository.location.LocationRepositoryImpl;
import com.allania.repository.location.LocationTracker;
import com.allania.repository.notification.NotificationRepository;
import com.allania.repository.notification.NotificationRepositoryImpl;
import com.allania.repository.user.UserRepository;
import com.allania.repository.user.UserRepositoryImpl;
import com.allania.repository.user.additional.UserAdditionalRepository;
import com.allania.repository.user.additional.UserAdditionalRepositoryImpl;
import com.allania.service.CyclicService;
import com.allania.service.CyclicService_MembersInjector;
import com.allania.service.WebSocketService;
import com.allania.service.WebSocketService_MembersInjector;
import com.allania.ui.DispatchActivity;
import com.allania.ui.DispatchActivity_MembersInjector;
import com.allania.ui.accounts.AccountsFragment;
import com.allania.ui.accounts.AccountsViewModel;
import com.allania.ui.accounts.AccountsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.defibrillators.DefibrillatorFragment;
import com.allania.ui.emergency.EmergencyActivity;
import com.allania.ui.emergency.EmergencyActivity_MembersInjector;
import com.allania.ui.emergency.EmergencyFragment;
import com.allania.ui.emergency.MapFragment;
import com.allania.ui.emergency.ResolveEventFragment;
import com.allania.ui.emergency.chat.BChatFragment;
import com.allania.ui.emergency.chat.ChatFragment;
import com.allania.ui.emergency.chat.ChatFragment_MembersInjector;
import com.allania.ui.emergency.global.CurrentEvent;
import com.allania.ui.emergency.invite.EventInviteActivity;
import com.allania.ui.emergency.invite.InviteOtherFragment;
import com.allania.ui.emergency.training.TrainingFragment;
import com.allania.ui.emergency.view_model.EmergencyViewModel;
import com.allania.ui.emergency.view_model.EmergencyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.events.EventsFragment;
import com.allania.ui.events.EventsViewModel;
import com.allania.ui.events.EventsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.feed.FeedFragment;
import com.allania.ui.feed.FeedViewModel;
import com.allania.ui.feed.FeedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.MainActivity;
import com.allania.ui.main.MainActivity_MembersInjector;
import com.allania.ui.main.capacitations.HelpersPlusTrainingFragment;
import com.allania.ui.main.capacitations.TabHelpersPlusFragment;
import com.allania.ui.main.capacitations.UserEngagementViewModel;
import com.allania.ui.main.capacitations.UserEngagementViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.capacitations.external_groups.SocialEventsModel;
import com.allania.ui.main.capacitations.external_groups.SocialEventsModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.capacitations.learning.ExamResultFragment;
import com.allania.ui.main.capacitations.learning.LearningActivity;
import com.allania.ui.main.capacitations.learning.LearningPageFragment;
import com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel;
import com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel;
import com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel;
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.home.GlobalAroundHelpers;
import com.allania.ui.main.home.HomeFragment;
import com.allania.ui.main.home.HomeFragment_MembersInjector;
import com.allania.ui.main.profile.ProfileGainsFragment;
import com.allania.ui.main.profile.ProfileGeneralFragment;
import com.allania.ui.main.profile.ProfileGeneralFragment_MembersInjector;
import com.allania.ui.main.profile.TabProfileFragment;
import com.allania.ui.main.profile.old.ProfileFragment;
import com.allania.ui.main.profile.view_models.EditProfileViewModel;
import com.allania.ui.main.profile.view_models.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.main.profile.view_models.ProfileViewModel;
import com.allania.ui.main.profile.view_models.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.onboarding.OnboardingFragment;
import com.allania.ui.onboarding.OnboardingFragment_MembersInjector;
import com.allania.ui.registration.RegistrationActivity;
import com.allania.ui.registration.RegistrationActivity_MembersInjector;
import com.allania.ui.registration.RegistrationViewModel;
import com.allania.ui.registration.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.allania.ui.registration.fragments.AuthCodeFragment;
import com.allania.ui.registration.fragments.AuthCodeFragment_MembersInjector;
import com.allania.ui.registration.fragments.HelpersPlusFragment;
import com.allania.ui.registration.fragments.HelpersPlusFragment_MembersInjector;
import com.allania.ui.registration.fragments.PermissionsFragment;
import com.allania.ui.registration.fragments.PermissionsFragment_MembersInjector;
import com.allania.ui.registration.fragments.PhoneFragment;
import com.allania.ui.registration.fragments.PhoneFragment_MembersInjector;
import com.allania.ui.registration.fragments.UserDataFragment;
import com.allania.ui.registration.fragments.UserDataFragment_MembersInjector;
import com.allania.ui.trust_circle.TrustCircleFragment;
import com.allania.ui.trust_circle.TrustCircleFragment_MembersInjector;
import com.allania.ui.trust_circle.TrustCircleMainFragment;
import com.allania.ui.trust_circle.help_contacts.MyPhoneContactsFragment;
import com.allania.use_cases.contacts.UploadContactsUseCase;
import com.allania.use_cases.emergency.CreateEmergencyUseCase;
import com.allania.use_cases.emergency.GetActivityUseCase;
import com.allania.use_cases.emergency.GetByNamePrefixUseCase;
import com.allania.use_cases.emergency.GetChatMessagesUseCase;
import com.allania.use_cases.emergency.GetEmergencyEventUseCase;
import com.allania.use_cases.emergency.GetInviteUsersUseCase;
import com.allania.use_cases.emergency.GetTrainingUsersUseCase;
import com.allania.use_cases.emergency.GetUserEmergencyInvitesCountUseCase;
import com.allania.use_cases.emergency.GetUsersLocatedInRadiusUseCase;
import com.allania.use_cases.emergency.Invite2ActivityUseCase;
import com.allania.use_cases.emergency.InviteActivityUseCase;
import com.allania.use_cases.emergency.JoinEmergencyUseCase;
import com.allania.use_cases.emergency.RejectEmergencyUseCase;
import com.allania.use_cases.emergency.ResolveEmergencyUseCase;
import com.allania.use_cases.emergency.di.EmergencyUseCases;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideEmergencyUseCasesFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideGetActivityUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideGetChatMessagesUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideGetEmergencyUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideGetTrainingUsersUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideGetUserEmergencyInvitesCountUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideGetUsersLocatedInRadiusUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideInvite2ActivityUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideInviteActivityUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideJoinEmergencyUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideRejectEmergencyUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideResolveEmergencyUseCaseFactory;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule_ProvideStartEmergencyFactory;
import com.allania.use_cases.event.GetCurrentUserEventsUseCase;
import com.allania.use_cases.event.GetPagedUserEventsUseCase;
import com.allania.use_cases.event.GetUserEventsUseCase;
import com.allania.use_cases.event.HandleUserEventsCase;
import com.allania.use_cases.event.di.EventsUseCasesModule;
import com.allania.use_cases.event.di.EventsUseCasesModule_ProvideGetCurrentUserEventsUseCaseFactory;
import com.allania.use_cases.event.di.EventsUseCasesModule_ProvideGetPagedUserEventsUseCaseFactory;
import com.allania.use_cases.event.di.EventsUseCasesModule_ProvideGetUserEventsUseCaseFactory;
import com.allania.use_cases.event.di.EventsUseCasesModule_ProvideHandleUserEventsCaseFactory;
import com.allania.use_cases.feed.FeedUseCases;
import com.allania.use_cases.feed.GetFeedUseCase;
import com.allania.use_cases.feed.GetPagedFeedsUseCase;
import com.allania.use_cases.feed.GetTrustUsersUseCase;
import com.allania.use_cases.feed.di.FeedUseCasesModule;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideGetFeedUseCaseFactory;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideGetHelpContactsUseCaseFactory;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideGetPagedFeedsUseCaseFactory;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideGetTrustUsersUseCaseFactory;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideSetLikedUserCaseFactory;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideTrustFeedUserCaseFactory;
import com.allania.use_cases.feed.di.FeedUseCasesModule_ProvideTrustUserCaseFactory;
import com.allania.use_cases.general.UploadFileUseCase;
import com.allania.use_cases.general.di.GeneralCasesModule;
import com.allania.use_cases.general.di.GeneralCasesModule_ProvideGetCurrentUserEventsUseCaseFactory;
import com.allania.use_cases.learning.AddUserCoachingUseCase;
import com.allania.use_cases.learning.di.LearningUseCasesModule;
import com.allania.use_cases.learning.di.LearningUseCasesModule_ProvideAddUserCoachingUseCaseFactory;
import com.allania.use_cases.location.GetAroundHelpersUseCase;
import com.allania.use_cases.location.UpdateLocationUseCase;
import com.allania.use_cases.location.di.LocationUseCasesModule;
import com.allania.use_cases.location.di.LocationUseCasesModule_ProvideGetAroundHelpersUseCaseFactory;
import com.allania.use_cases.location.di.LocationUseCasesModule_ProvideUpdateLocationUseCaseFactory;
import com.allania.use_cases.registration.AuthMobileUseCase;
import com.allania.use_cases.registration.CodeConfirmUseCase;
import com.allania.use_cases.registration.CreateUserUseCase;
import com.allania.use_cases.registration.SetPushSettingsUseCase;
import com.allania.use_cases.registration.di.RegistrationUseCasesModule;
import com.allania.use_cases.registration.di.RegistrationUseCasesModule_ProvideAuthMobileUseCaseFactory;
import com.allania.use_cases.registration.di.RegistrationUseCasesModule_ProvideCodeConfirmUseCaseFactory;
import com.allania.use_cases.registration.di.RegistrationUseCasesModule_ProvideCreateUserUseCaseFactory;
import com.allania.use_cases.registration.di.RegistrationUseCasesModule_ProvideSetPushSettingsUseCaseFactory;
import com.allania.use_cases.user.GetCurrentProfileUseCase;
import com.allania.use_cases.user.GetHelpContactsUseCase;
import com.allania.use_cases.user.GetTrustRecommendationUseCase;
import com.allania.use_cases.user.GetUserProfileUseCase;
import com.allania.use_cases.user.GetUserRelationshipUseCase;
import com.allania.use_cases.user.HideTrustRecommendationUseCase;
import com.allania.use_cases.user.ProfileUseCases;
import com.allania.use_cases.user.RemoveUserUseCase;
import com.allania.use_cases.user.UpdateHelpContactsUseCase;
import com.allania.use_cases.user.UpdateProfileUseCase;
import com.allania.use_cases.user.di.UserUseCasesModule;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetByNamePrefixUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetCurrentProfileUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetHelpContactsUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetInviteUsersUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetTrustRecommendationUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetUserProfileUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideGetUserRelationshipUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideHideTrustRecommendationUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideOnViewFeedUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideProfileUseCasesFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideRemoveUserUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideUpdateHelpContactsUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideUpdateProfileTrustUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideUpdateProfileUseCaseFactory;
import com.allania.use_cases.user.di.UserUseCasesModule_ProvideUploadContactsUseCaseFactory;
import com.allania.use_cases.user_interaction.OnFeedViewedUseCase;
import com.allania.use_cases.user_interaction.SetLikedUseCase;
import com.allania.use_cases.user_interaction.TrustFeedUserUseCase;
import com.allania.use_cases.user_interaction.TrustUserUseCase;
import com.allania.use_cases.user_interaction.UpdateProfileTrustUseCase;
import com.allania.view.v4.FeedMyActivitiesView;
import com.allania.view.v4.FeedMyActivitiesView_MembersInjector;
import com.allania.view.v4.PersonActivitiesView;
import com.allania.view.v4.PersonActivitiesView_MembersInjector;
import com.allania.view.v4.PersonHeaderView;
import com.allania.view.v4.PersonHeaderView_MembersInjector;
import com.allania.view.v4.TabMusketeersHeaderView;
import com.allania.view.v4.TabMusketeersHeaderView_MembersInjector;
import com.allania.view.v4.feed.TrustFeedUserItemView;
import com.allania.view.v4.feed.TrustFeedUserItemView_MembersInjector;
import com.allania.view.v4.item.PublicEventItemView;
import com.allania.view.v4.item.PublicEventItemView_MembersInjector;
import com.allania.widget.CreateEmergencyWidget;
import com.allania.widget.CreateEmergencyWidget_MembersInjector;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds only the entry builder and the component implementations as nested types; the private
 * constructor means the outer class is never instantiated, and builder() is the only way in.
 */
public final class DaggerMApp_HiltComponents_SingletonC {
  private DaggerMApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh Builder with nothing set, so build() succeeds only after
   * applicationContextModule(...) has been called on that same builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module instance the graph actually stores. Every other setter accepts a
   * module only to null-check it, so passing one has no effect on the component that build()
   * returns.
   */
  public static final class Builder {
    /**
     * Null until applicationContextModule(...) is called. build() rejects the null case, and
     * SingletonCImpl then keeps this same instance and reads it whenever a binding needs a Context
     * or an Application.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * The module object is null-checked and then dropped: the graph calls ApiModule's factory
     * classes statically (for example ApiModule_ProvideUserApiFactory.provideUserApi), so no state
     * from this instance is ever read. A null argument still throws NullPointerException at once.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * The only setter whose argument is kept. Calling it twice replaces the earlier module, and a
     * null argument throws NullPointerException here rather than later at build().
     */
    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder emergencyUseCasesModule(EmergencyUseCasesModule emergencyUseCasesModule) {
      Preconditions.checkNotNull(emergencyUseCasesModule);
      return this;
    }

    @Deprecated
    public Builder eventsUseCasesModule(EventsUseCasesModule eventsUseCasesModule) {
      Preconditions.checkNotNull(eventsUseCasesModule);
      return this;
    }

    @Deprecated
    public Builder feedUseCasesModule(FeedUseCasesModule feedUseCasesModule) {
      Preconditions.checkNotNull(feedUseCasesModule);
      return this;
    }

    @Deprecated
    public Builder generalCasesModule(GeneralCasesModule generalCasesModule) {
      Preconditions.checkNotNull(generalCasesModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder learningUseCasesModule(LearningUseCasesModule learningUseCasesModule) {
      Preconditions.checkNotNull(learningUseCasesModule);
      return this;
    }

    @Deprecated
    public Builder locationModule(LocationModule locationModule) {
      Preconditions.checkNotNull(locationModule);
      return this;
    }

    @Deprecated
    public Builder locationUseCasesModule(LocationUseCasesModule locationUseCasesModule) {
      Preconditions.checkNotNull(locationUseCasesModule);
      return this;
    }

    @Deprecated
    public Builder miscModule(MiscModule miscModule) {
      Preconditions.checkNotNull(miscModule);
      return this;
    }

    @Deprecated
    public Builder moshiModule(MoshiModule moshiModule) {
      Preconditions.checkNotNull(moshiModule);
      return this;
    }

    @Deprecated
    public Builder registrationUseCasesModule(RegistrationUseCasesModule registrationUseCasesModule) {
      Preconditions.checkNotNull(registrationUseCasesModule);
      return this;
    }

    @Deprecated
    public Builder roomModule(RoomModule roomModule) {
      Preconditions.checkNotNull(roomModule);
      return this;
    }

    @Deprecated
    public Builder userUseCasesModule(UserUseCasesModule userUseCasesModule) {
      Preconditions.checkNotNull(userUseCasesModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
     * the context module was never set. Otherwise this builds the singleton component; its
     * constructor only assigns provider fields and creates no bound object yet.
     */
    public MApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the activity-retained component. It needs no seed instance, so build() cannot
   * fail, and each call yields a new ActivityRetainedCImpl that shares this singleton.
   */
  private static final class ActivityRetainedCBuilder implements MApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Returns a new retained component every time, each with its own lifecycle provider, so two
     * builds never share a lifecycle object.
     */
    @Override
    public MApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Builds an activity component under a given retained component. The Activity must be supplied
   * through activity() before build(); otherwise checkBuilderRequirement throws
   * IllegalStateException.
   */
  private static final class ActivityCBuilder implements MApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by activity() and left null if that is never called, which build() rejects.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Passes both ancestors on so the activity component can reach singleton providers and hand
     * its retained parent to view-model builders.
     */
    @Override
    public MApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment component below an activity component. It carries all three ancestors so
   * fragment injection can reach singleton providers and delegate view-model lookup to the
   * activity. The fragment is required before build().
   */
  private static final class FragmentCBuilder implements MApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Null check and requirement check together mean a FragmentCImpl is never built without a
     * fragment, even though FragmentCImpl reads its bindings only from the singleton.
     */
    @Override
    public MApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view component nested inside a fragment. It is obtained from
   * FragmentCImpl.viewWithFragmentComponentBuilder, so the chain singleton, retained, activity,
   * fragment is carried into the view component.
   */
  private static final class ViewWithFragmentCBuilder implements MApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * The View must be set first; the resulting component stores all four ancestors but no
     * injection methods of its own.
     */
    @Override
    public MApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component attached directly to an activity, with no fragment in between. It is
   * obtained from ActivityCImpl.viewComponentBuilder, and the View must be set before build().
   */
  private static final class ViewCBuilder implements MApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Produces the component whose six injection methods each write the singleton Profile into one
     * custom view type.
     */
    @Override
    public MApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds the component that constructs Hilt view models. Its parents are the singleton and
   * retained components, not an activity, and build() requires a SavedStateHandle. A new builder
   * is handed out on every getHiltInternalFactoryFactory and getViewModelComponentBuilder call.
   */
  private static final class ViewModelCBuilder implements MApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects a null handle immediately; without a handle build() would throw
     * IllegalStateException instead.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public MApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Builds a service component parented only by the singleton, so service injection reaches
   * singleton bindings and nothing activity-scoped.
   */
  private static final class ServiceCBuilder implements MApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * The Service is required before build(); the resulting ServiceCImpl keeps only the singleton
     * reference.
     */
    @Override
    public MApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds one provider per Hilt view model and exposes them keyed by fully qualified class name.
   * The providers are plain SwitchingProviders without DoubleCheck, so each get() constructs a new
   * view model. The constructor arguments come from singleton providers, so all view models share
   * those objects.
   */
  private static final class ViewModelCImpl extends MApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference so initialize can pass this component into each SwitchingProvider the same
     * way it passes the parent references.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field below is assigned in initialize with an id from 0 to 11. That id must
     * match the case in SwitchingProvider.get; otherwise the wrong type is built and the unchecked
     * cast fails only at the caller.
     */
    private Provider<AccountsViewModel> accountsViewModelProvider;

    private Provider<CoachingViewModel> coachingViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EmergencyViewModel> emergencyViewModelProvider;

    private Provider<EventsViewModel> eventsViewModelProvider;

    private Provider<FeedViewModel> feedViewModelProvider;

    private Provider<LearningClassViewModel> learningClassViewModelProvider;

    private Provider<ModulesViewModel> modulesViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<SocialEventsModel> socialEventsModelProvider;

    private Provider<UserEngagementViewModel> userEngagementViewModelProvider;

    /**
     * Stores the parents and sets up the providers, but no view model is built here; construction
     * waits until a provider's get() is called through the map.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids follow the alphabetical order of the view models' simple names, from AccountsViewModel
      // at 0 to UserEngagementViewModel at 11, matching the entry order in getHiltViewModelMap and
      // the key order in getViewModelKeys.
      this.accountsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.coachingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.emergencyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.eventsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.feedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.learningClassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.modulesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.registrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.socialEventsModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.userEngagementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new immutable map on each call, sized for its twelve entries, from each view
      // model's fully qualified class name to its provider. The raw Provider cast lets a
      // Provider<AccountsViewModel> sit in a map of Provider<ViewModel>. For example, a lookup of
      // "com.allania.ui.feed.FeedViewModel" returns feedViewModelProvider, whose get() runs case
      // 5. ImmutableMap's builder throws IllegalArgumentException on a duplicate key, so each name
      // must appear once.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(12).put("com.allania.ui.accounts.AccountsViewModel", ((Provider) accountsViewModelProvider)).put("com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel", ((Provider) coachingViewModelProvider)).put("com.allania.ui.main.profile.view_models.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("com.allania.ui.emergency.view_model.EmergencyViewModel", ((Provider) emergencyViewModelProvider)).put("com.allania.ui.events.EventsViewModel", ((Provider) eventsViewModelProvider)).put("com.allania.ui.feed.FeedViewModel", ((Provider) feedViewModelProvider)).put("com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel", ((Provider) learningClassViewModelProvider)).put("com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel", ((Provider) modulesViewModelProvider)).put("com.allania.ui.main.profile.view_models.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.allania.ui.registration.RegistrationViewModel", ((Provider) registrationViewModelProvider)).put("com.allania.ui.main.capacitations.external_groups.SocialEventsModel", ((Provider) socialEventsModelProvider)).put("com.allania.ui.main.capacitations.UserEngagementViewModel", ((Provider) userEngagementViewModelProvider)).build();
    }

    /**
     * Lazily constructs the view model chosen by id. It reads constructor arguments from the
     * singleton component's provider fields when get() runs, not when the provider is created, so
     * those fields only need to be assigned before the first get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction and never changed, so a given provider always builds the same
       * view-model type.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every get() builds a new instance. An id outside 0 to 11 reaches the default branch and
        // throws AssertionError carrying that id.
        switch (id) {
          case 0: // com.allania.ui.accounts.AccountsViewModel 
          // AccountsViewModel receives the single AccountsRepositoryImpl behind
          // bindAccountsRepositoryProvider; its first use builds AccountsApi and AccountsDao
          // (cases 66 and 67) and, through the DAO, the database if it does not exist yet.
          return (T) new AccountsViewModel(singletonCImpl.bindAccountsRepositoryProvider.get());

          case 1: // com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel 
          // CoachingViewModel and LearningClassViewModel (case 6) take the same two arguments, so
          // both share one AddUserCoachingUseCase and one LearningRepository.
          return (T) new CoachingViewModel(singletonCImpl.provideAddUserCoachingUseCaseProvider.get(), singletonCImpl.bindLearningRepositoryProvider.get());

          case 2: // com.allania.ui.main.profile.view_models.EditProfileViewModel 
          // EditProfileViewModel's UpdateProfileUseCase (case 69) pulls in
          // GetCurrentProfileUseCase, so building this view model first can also build
          // UploadContactsUseCase (case 60).
          return (T) new EditProfileViewModel(singletonCImpl.provideUpdateProfileUseCaseProvider.get(), singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideRemoveUserUseCaseProvider.get());

          case 3: // com.allania.ui.emergency.view_model.EmergencyViewModel 
          // The fourth argument is the UploadFileUseCase held by
          // provideGetCurrentUserEventsUseCaseProvider2 (case 63), not
          // GetCurrentUserEventsUseCase. The third, EmergencyUseCases, resolves eleven emergency
          // use cases on first use.
          return (T) new EmergencyViewModel(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.bindDefibrillatorRepositoryProvider.get(), singletonCImpl.provideEmergencyUseCasesProvider.get(), singletonCImpl.provideGetCurrentUserEventsUseCaseProvider2.get());

          case 4: // com.allania.ui.events.EventsViewModel 
          // EventsViewModel receives GetEmergencyEventUseCase, three event use cases and the
          // shared Profile, all DoubleCheck-cached, so two EventsViewModel instances share the
          // same use-case objects.
          return (T) new EventsViewModel(singletonCImpl.provideGetEmergencyUseCaseProvider.get(), singletonCImpl.provideGetCurrentUserEventsUseCaseProvider.get(), singletonCImpl.provideGetUserEventsUseCaseProvider.get(), singletonCImpl.provideGetPagedUserEventsUseCaseProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 5: // com.allania.ui.feed.FeedViewModel 
          // Here provideGetHelpContactsUseCaseProvider yields FeedUseCases (case 82), not
          // GetHelpContactsUseCase; that type lives in provideGetHelpContactsUseCaseProvider2 and
          // goes only into ProfileUseCases.
          return (T) new FeedViewModel(singletonCImpl.provideGetHelpContactsUseCaseProvider.get(), singletonCImpl.provideOnViewFeedUseCaseProvider.get(), singletonCImpl.provideGetPagedFeedsUseCaseProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.bindAnalyticsProvider.get());

          case 6: // com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel 
          return (T) new LearningClassViewModel(singletonCImpl.provideAddUserCoachingUseCaseProvider.get(), singletonCImpl.bindLearningRepositoryProvider.get());

          case 7: // com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel 
          // ModulesViewModel and SocialEventsModel (case 10) both take only the learning
          // repository, so they read the same LearningRepositoryImpl.
          return (T) new ModulesViewModel(singletonCImpl.bindLearningRepositoryProvider.get());

          case 8: // com.allania.ui.main.profile.view_models.ProfileViewModel 
          // ProfileUseCases bundles nine user use cases (case 85), so resolving it for the first
          // ProfileViewModel builds each of those as well. TrustUserUseCase (case 92) then reuses
          // the cached GetUserRelationshipUseCase and UpdateProfileTrustUseCase.
          return (T) new ProfileViewModel(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.bindUserAdditionalRepositoryProvider.get(), singletonCImpl.provideProfileUseCasesProvider.get(), singletonCImpl.provideGetAroundHelpersUseCaseProvider.get(), singletonCImpl.provideTrustUserCaseProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 9: // com.allania.ui.registration.RegistrationViewModel 
          // The first construction builds CreateUserUseCase, which itself pulls
          // SetPushSettingsUseCase and GetCurrentProfileUseCase. When the fourth argument is read,
          // SetPushSettingsUseCase is already cached and the same object is returned.
          return (T) new RegistrationViewModel(singletonCImpl.provideCreateUserUseCaseProvider.get(), singletonCImpl.provideAuthMobileUseCaseProvider.get(), singletonCImpl.provideCodeConfirmUseCaseProvider.get(), singletonCImpl.provideSetPushSettingsUseCaseProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 10: // com.allania.ui.main.capacitations.external_groups.SocialEventsModel 
          return (T) new SocialEventsModel(singletonCImpl.bindLearningRepositoryProvider.get());

          case 11: // com.allania.ui.main.capacitations.UserEngagementViewModel 
          // UserEngagementViewModel's repository is the same UserEngagementRepositoryImpl that
          // HandleUserEventsCase (case 46) receives.
          return (T) new UserEngagementViewModel(singletonCImpl.bindUserEngagementRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that is kept across configuration changes of an activity. It owns one
   * ActivityRetainedLifecycle and is the parent passed to every activity and view-model component
   * built from it.
   */
  private static final class ActivityRetainedCImpl extends MApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference handed to SwitchingProvider and to each ActivityCBuilder this component
     * creates.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle returns the same lifecycle object
     * for this component on every call.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    /**
     * Only assigns the lifecycle provider; the lifecycle itself is created on the first
     * getActivityRetainedLifecycle call.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component, so all activity
      // components built from it share its lifecycle and its view-model parentage.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the other SwitchingProviders, reduced to one binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists. It creates the lifecycle through the Hilt factory, and the DoubleCheck
        // wrapper from initialize makes sure this runs at most once per retained component.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View component for views hosted directly by an activity. Each of the six injections writes
   * only the singleton Profile into its view, so all these views see the same Profile object.
   */
  private static final class ViewCImpl extends MApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    /**
     * Keeps the three ancestors; the View itself is not stored, because every value injected here
     * comes from the singleton.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each public inject method forwards to a private helper that returns the instance. The return
     * value is dropped here and is used only for chaining.
     */
    @Override
    public void injectFeedMyActivitiesView(FeedMyActivitiesView feedMyActivitiesView) {
      injectFeedMyActivitiesView2(feedMyActivitiesView);
    }

    @Override
    public void injectPersonActivitiesView(PersonActivitiesView personActivitiesView) {
      injectPersonActivitiesView2(personActivitiesView);
    }

    @Override
    public void injectPersonHeaderView(PersonHeaderView personHeaderView) {
      injectPersonHeaderView2(personHeaderView);
    }

    @Override
    public void injectTabMusketeersHeaderView(TabMusketeersHeaderView tabMusketeersHeaderView) {
      injectTabMusketeersHeaderView2(tabMusketeersHeaderView);
    }

    @Override
    public void injectTrustFeedUserItemView(TrustFeedUserItemView trustFeedUserItemView) {
      injectTrustFeedUserItemView2(trustFeedUserItemView);
    }

    @Override
    public void injectPublicEventItemView(PublicEventItemView publicEventItemView) {
      injectPublicEventItemView2(publicEventItemView);
    }

    /**
     * Reads provideProfileProvider at injection time. The first read anywhere creates the Profile
     * from the application context (case 0), and later reads reuse it.
     */
    private FeedMyActivitiesView injectFeedMyActivitiesView2(
        FeedMyActivitiesView instance) {
      FeedMyActivitiesView_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      return instance;
    }

    private PersonActivitiesView injectPersonActivitiesView2(
        PersonActivitiesView instance) {
      PersonActivitiesView_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      return instance;
    }

    private PersonHeaderView injectPersonHeaderView2(PersonHeaderView instance) {
      PersonHeaderView_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      return instance;
    }

    private TabMusketeersHeaderView injectTabMusketeersHeaderView2(
        TabMusketeersHeaderView instance) {
      TabMusketeersHeaderView_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      return instance;
    }

    private TrustFeedUserItemView injectTrustFeedUserItemView2(TrustFeedUserItemView instance) {
      TrustFeedUserItemView_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      return instance;
    }

    /**
     * Same single-field injection as the other views; PublicEventItemView therefore shares the
     * Profile that activities and fragments receive.
     */
    private PublicEventItemView injectPublicEventItemView2(PublicEventItemView instance) {
      PublicEventItemView_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      return instance;
    }
  }

  /**
   * Activity component. It injects fields into nine activity types and supplies the view-model
   * factory plumbing plus builders for fragment and view components. It keeps no bindings of its
   * own; every injected value comes from a singleton provider.
   */
  private static final class ActivityCImpl extends MApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to fragment and view builders so they can name this activity component
     * as their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Forwards to the private helper, which writes the base-class fields Profile and Analytics.
     */
    @Override
    public void injectBActivity(BActivity bActivity) {
      injectBActivity2(bActivity);
    }

    @Override
    public void injectContainerActivity(ContainerActivity containerActivity) {
      injectContainerActivity2(containerActivity);
    }

    @Override
    public void injectRotatingContainerActivity(
        RotatingContainerActivity rotatingContainerActivity) {
      injectRotatingContainerActivity2(rotatingContainerActivity);
    }

    /**
     * DispatchActivity has its own injector with four fields and no Analytics, unlike the
     * BActivity-based activities.
     */
    @Override
    public void injectDispatchActivity(DispatchActivity dispatchActivity) {
      injectDispatchActivity2(dispatchActivity);
    }

    @Override
    public void injectEmergencyActivity(EmergencyActivity emergencyActivity) {
      injectEmergencyActivity2(emergencyActivity);
    }

    @Override
    public void injectEventInviteActivity(EventInviteActivity eventInviteActivity) {
      injectEventInviteActivity2(eventInviteActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectLearningActivity(LearningActivity learningActivity) {
      injectLearningActivity2(learningActivity);
    }

    @Override
    public void injectRegistrationActivity(RegistrationActivity registrationActivity) {
      injectRegistrationActivity2(registrationActivity);
    }

    /**
     * Combines the view-model key set with a fresh ViewModelCBuilder parented by this activity's
     * retained component. Hilt's default factory uses the keys to decide whether a requested class
     * is one of these view models, and the builder to create a ViewModelCImpl whose map supplies
     * the matching provider.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Each KeyModule provide() returns the key for one view model. The twelve keys must match
      // the twelve names in ViewModelCImpl.getHiltViewModelMap, or a view model would be
      // recognized here but not found in the map. ImmutableSet.of silently drops duplicates.
      return ImmutableSet.<String>of(AccountsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CoachingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EmergencyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EventsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LearningClassViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ModulesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SocialEventsModel_HiltModules_KeyModule_ProvideFactory.provide(), UserEngagementViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call; the caller must set a SavedStateHandle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components get this activity component as their parent, which is how
      // FragmentCImpl.getHiltInternalFactoryFactory can delegate here.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components built here skip the fragment level; views inside a fragment use the
      // fragment's viewWithFragmentComponentBuilder instead.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * BActivity gets Profile and then Analytics. The first Analytics read builds AnalyticsImpl (id
     * 1), AnalyticsRepositoryImpl (2), AnalyticsApi (3), Preferences (4) and FirebaseAnalytics (5)
     * in one chain, reusing Profile if it already exists.
     */
    private BActivity injectBActivity2(BActivity instance) {
      BActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Injected only through BActivity_MembersInjector, so ContainerActivity receives exactly the
     * two fields it inherits from BActivity. RotatingContainerActivity, EventInviteActivity and
     * LearningActivity are injected the same way below.
     */
    private ContainerActivity injectContainerActivity2(ContainerActivity instance) {
      BActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private RotatingContainerActivity injectRotatingContainerActivity2(
        RotatingContainerActivity instance) {
      BActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Uses its own injector and gets no Analytics. GetCurrentProfileUseCase (case 59) pulls
     * UserRepository and UploadContactsUseCase on its first use.
     */
    private DispatchActivity injectDispatchActivity2(DispatchActivity instance) {
      DispatchActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      DispatchActivity_MembersInjector.injectPermissions(instance, singletonCImpl.bindPermissionsProvider.get());
      DispatchActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesProvider.get());
      DispatchActivity_MembersInjector.injectGetCurrentProfileUseCase(instance, singletonCImpl.provideGetCurrentProfileUseCaseProvider.get());
      return instance;
    }

    /**
     * Receives two emergency use cases and neither Profile nor Analytics. JoinEmergencyUseCase is
     * built from the event repository and the same cached GetEmergencyEventUseCase that the next
     * line injects.
     */
    private EmergencyActivity injectEmergencyActivity2(EmergencyActivity instance) {
      EmergencyActivity_MembersInjector.injectJoinEmergencyUseCase(instance, singletonCImpl.provideJoinEmergencyUseCaseProvider.get());
      EmergencyActivity_MembersInjector.injectGetEmergencyUseCase(instance, singletonCImpl.provideGetEmergencyUseCaseProvider.get());
      return instance;
    }

    private EventInviteActivity injectEventInviteActivity2(EventInviteActivity instance) {
      BActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Base-class fields (Profile, Analytics) are written before MainActivity's own four, following
     * the class hierarchy. The same cached JoinEmergencyUseCase and GetEmergencyEventUseCase also
     * go to EmergencyActivity and CyclicService.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      BActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      MainActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesProvider.get());
      MainActivity_MembersInjector.injectJoinEmergencyUseCase(instance, singletonCImpl.provideJoinEmergencyUseCaseProvider.get());
      // NotificationRepository is the single NotificationRepositoryImpl (case 20), built from
      // NotificationDao and a coroutine dispatcher; OnFeedViewedUseCase receives the same object.
      MainActivity_MembersInjector.injectNotificationRepository(instance, singletonCImpl.bindNotificationRepositoryProvider.get());
      MainActivity_MembersInjector.injectGetEmergencyEventUseCase(instance, singletonCImpl.provideGetEmergencyUseCaseProvider.get());
      return instance;
    }

    private LearningActivity injectLearningActivity2(LearningActivity instance) {
      BActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Gets Profile, Permissions and Analytics through its own injector. Permissions is a single
     * PermissionsImpl built from the application context (case 61) and shared with
     * DispatchActivity and several fragments.
     */
    private RegistrationActivity injectRegistrationActivity2(RegistrationActivity instance) {
      RegistrationActivity_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      RegistrationActivity_MembersInjector.injectPermissions(instance, singletonCImpl.bindPermissionsProvider.get());
      RegistrationActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Fragment component. It injects dialogs and fragments built on three bases (BDialog,
   * BaseFragment, BFragment), each through the injector of its base class, and delegates
   * view-model factory lookup to its activity component. It keeps no bindings; every value comes
   * from the singleton.
   */
  private static final class FragmentCImpl extends MApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed into ViewWithFragmentCBuilder so views inside the fragment name this
     * component as their parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Each inject method forwards to a private helper that writes the fields; only the helpers
     * show which values a type receives.
     */
    @Override
    public void injectBDialog(BDialog bDialog) {
      injectBDialog2(bDialog);
    }

    @Override
    public void injectCall4HelpDialog(Call4HelpDialog call4HelpDialog) {
      injectCall4HelpDialog2(call4HelpDialog);
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectBFragment(BFragment bFragment) {
      injectBFragment2(bFragment);
    }

    @Override
    public void injectNewTabHomeFragment(NewTabHomeFragment newTabHomeFragment) {
      injectNewTabHomeFragment2(newTabHomeFragment);
    }

    @Override
    public void injectAccountsFragment(AccountsFragment accountsFragment) {
      injectAccountsFragment2(accountsFragment);
    }

    @Override
    public void injectDefibrillatorFragment(DefibrillatorFragment defibrillatorFragment) {
      injectDefibrillatorFragment2(defibrillatorFragment);
    }

    @Override
    public void injectEmergencyFragment(EmergencyFragment emergencyFragment) {
      injectEmergencyFragment2(emergencyFragment);
    }

    /**
     * Empty body: MapFragment gets no field from this component.
     */
    @Override
    public void injectMapFragment(MapFragment mapFragment) {
    }

    @Override
    public void injectResolveEventFragment(ResolveEventFragment resolveEventFragment) {
      injectResolveEventFragment2(resolveEventFragment);
    }

    @Override
    public void injectBChatFragment(BChatFragment bChatFragment) {
      injectBChatFragment2(bChatFragment);
    }

    @Override
    public void injectChatFragment(ChatFragment chatFragment) {
      injectChatFragment2(chatFragment);
    }

    @Override
    public void injectInviteOtherFragment(InviteOtherFragment inviteOtherFragment) {
      injectInviteOtherFragment2(inviteOtherFragment);
    }

    @Override
    public void injectTrainingFragment(TrainingFragment trainingFragment) {
      injectTrainingFragment2(trainingFragment);
    }

    @Override
    public void injectEventsFragment(EventsFragment eventsFragment) {
      injectEventsFragment2(eventsFragment);
    }

    @Override
    public void injectFeedFragment(FeedFragment feedFragment) {
      injectFeedFragment2(feedFragment);
    }

    @Override
    public void injectHelpersPlusTrainingFragment(
        HelpersPlusTrainingFragment helpersPlusTrainingFragment) {
      injectHelpersPlusTrainingFragment2(helpersPlusTrainingFragment);
    }

    @Override
    public void injectTabHelpersPlusFragment(TabHelpersPlusFragment tabHelpersPlusFragment) {
      injectTabHelpersPlusFragment2(tabHelpersPlusFragment);
    }

    @Override
    public void injectExamResultFragment(ExamResultFragment examResultFragment) {
      injectExamResultFragment2(examResultFragment);
    }

    @Override
    public void injectLearningPageFragment(LearningPageFragment learningPageFragment) {
      injectLearningPageFragment2(learningPageFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectProfileGainsFragment(ProfileGainsFragment profileGainsFragment) {
      injectProfileGainsFragment2(profileGainsFragment);
    }

    @Override
    public void injectProfileGeneralFragment(ProfileGeneralFragment profileGeneralFragment) {
      injectProfileGeneralFragment2(profileGeneralFragment);
    }

    @Override
    public void injectTabProfileFragment(TabProfileFragment tabProfileFragment) {
      injectTabProfileFragment2(tabProfileFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment2(onboardingFragment);
    }

    @Override
    public void injectAuthCodeFragment(AuthCodeFragment authCodeFragment) {
      injectAuthCodeFragment2(authCodeFragment);
    }

    @Override
    public void injectHelpersPlusFragment(HelpersPlusFragment helpersPlusFragment) {
      injectHelpersPlusFragment2(helpersPlusFragment);
    }

    @Override
    public void injectPermissionsFragment(PermissionsFragment permissionsFragment) {
      injectPermissionsFragment2(permissionsFragment);
    }

    @Override
    public void injectPhoneFragment(PhoneFragment phoneFragment) {
      injectPhoneFragment2(phoneFragment);
    }

    @Override
    public void injectUserDataFragment(UserDataFragment userDataFragment) {
      injectUserDataFragment2(userDataFragment);
    }

    @Override
    public void injectTrustCircleFragment(TrustCircleFragment trustCircleFragment) {
      injectTrustCircleFragment2(trustCircleFragment);
    }

    @Override
    public void injectTrustCircleMainFragment(TrustCircleMainFragment trustCircleMainFragment) {
      injectTrustCircleMainFragment2(trustCircleMainFragment);
    }

    @Override
    public void injectMyPhoneContactsFragment(MyPhoneContactsFragment myPhoneContactsFragment) {
      injectMyPhoneContactsFragment2(myPhoneContactsFragment);
    }

    /**
     * Delegates to the hosting activity component, so a fragment's Hilt view models use the same
     * key set and the same retained-component parent as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes all four ancestors so views inside this fragment reach the same singleton and
      // activity-level objects.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Dialogs derived from BDialog get Analytics only; Call4HelpDialog below writes this same base
     * field first and then adds four of its own.
     */
    private BDialog injectBDialog2(BDialog instance) {
      BDialog_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * CreateEmergencyUseCase comes from provideStartEmergencyProvider (case 62), whose first use
     * builds the event repository, location tracker, CurrentEvent and two emergency use cases.
     * UploadFileUseCase comes from provideGetCurrentUserEventsUseCaseProvider2 (case 63).
     */
    private Call4HelpDialog injectCall4HelpDialog2(Call4HelpDialog instance) {
      BDialog_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      Call4HelpDialog_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      Call4HelpDialog_MembersInjector.injectCreateEmergencyUseCase(instance, singletonCImpl.provideStartEmergencyProvider.get());
      Call4HelpDialog_MembersInjector.injectUploadFileUseCase(instance, singletonCImpl.provideGetCurrentUserEventsUseCaseProvider2.get());
      Call4HelpDialog_MembersInjector.injectUserRepository(instance, singletonCImpl.bindUserRepositoryProvider.get());
      return instance;
    }

    /**
     * Fragments on the BaseFragment base receive only Analytics; EmergencyFragment,
     * ResolveEventFragment, BChatFragment and ChatFragment are injected through the same injector.
     */
    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * BFragment-based fragments receive Profile and then Analytics, and most fragment helpers
     * below use exactly this pair.
     */
    private BFragment injectBFragment2(BFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private NewTabHomeFragment injectNewTabHomeFragment2(NewTabHomeFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private AccountsFragment injectAccountsFragment2(AccountsFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private DefibrillatorFragment injectDefibrillatorFragment2(DefibrillatorFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Although EmergencyFragment is listed with the BFragment types, it is filled through
     * BaseFragment's injector and so receives no Profile.
     */
    private EmergencyFragment injectEmergencyFragment2(EmergencyFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private ResolveEventFragment injectResolveEventFragment2(ResolveEventFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private BChatFragment injectBChatFragment2(BChatFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Adds UploadFileUseCase after the BaseFragment field; it is the same cached object that
     * Call4HelpDialog and EmergencyViewModel receive.
     */
    private ChatFragment injectChatFragment2(ChatFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      ChatFragment_MembersInjector.injectUploadFileUseCase(instance, singletonCImpl.provideGetCurrentUserEventsUseCaseProvider2.get());
      return instance;
    }

    private InviteOtherFragment injectInviteOtherFragment2(InviteOtherFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private TrainingFragment injectTrainingFragment2(TrainingFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private EventsFragment injectEventsFragment2(EventsFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private FeedFragment injectFeedFragment2(FeedFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private HelpersPlusTrainingFragment injectHelpersPlusTrainingFragment2(
        HelpersPlusTrainingFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private TabHelpersPlusFragment injectTabHelpersPlusFragment2(TabHelpersPlusFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private ExamResultFragment injectExamResultFragment2(ExamResultFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private LearningPageFragment injectLearningPageFragment2(LearningPageFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * GlobalAroundHelpers (case 57) is a singleton that GetAroundHelpersUseCase also receives, so
     * HomeFragment and that use case share one instance.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      HomeFragment_MembersInjector.injectPermissions(instance, singletonCImpl.bindPermissionsProvider.get());
      HomeFragment_MembersInjector.injectGlobalAroundHelpers(instance, singletonCImpl.provideGlobalAroundProvider.get());
      return instance;
    }

    private ProfileGainsFragment injectProfileGainsFragment2(ProfileGainsFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Adds Preferences after the base pair; it is the same Preferences instance every API client
     * was built from (case 4).
     */
    private ProfileGeneralFragment injectProfileGeneralFragment2(ProfileGeneralFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      ProfileGeneralFragment_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesProvider.get());
      return instance;
    }

    private TabProfileFragment injectTabProfileFragment2(TabProfileFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * OnboardingFragment, like ProfileGeneralFragment, adds only Preferences on top of the
     * BFragment pair.
     */
    private OnboardingFragment injectOnboardingFragment2(OnboardingFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      OnboardingFragment_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesProvider.get());
      return instance;
    }

    /**
     * Registration fragments use their own injectors rather than BFragment's. The order here is
     * Permissions, Profile, Analytics; HelpersPlusFragment and PhoneFragment below receive
     * Analytics only.
     */
    private AuthCodeFragment injectAuthCodeFragment2(AuthCodeFragment instance) {
      AuthCodeFragment_MembersInjector.injectPermissions(instance, singletonCImpl.bindPermissionsProvider.get());
      AuthCodeFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      AuthCodeFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private HelpersPlusFragment injectHelpersPlusFragment2(HelpersPlusFragment instance) {
      HelpersPlusFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * Same three fields and order as AuthCodeFragment, written through PermissionsFragment's own
     * injector.
     */
    private PermissionsFragment injectPermissionsFragment2(PermissionsFragment instance) {
      PermissionsFragment_MembersInjector.injectPermissions(instance, singletonCImpl.bindPermissionsProvider.get());
      PermissionsFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      PermissionsFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private PhoneFragment injectPhoneFragment2(PhoneFragment instance) {
      PhoneFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * UserDataFragment gets Profile and Analytics but, unlike AuthCodeFragment, no Permissions.
     */
    private UserDataFragment injectUserDataFragment2(UserDataFragment instance) {
      UserDataFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      UserDataFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    /**
     * GetTrustUsersUseCase (case 64) reads the feed and user repositories. It is also one of the
     * four parts of FeedUseCases, so both receive the same instance.
     */
    private TrustCircleFragment injectTrustCircleFragment2(TrustCircleFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      TrustCircleFragment_MembersInjector.injectGetTrustUsersUseCase(instance, singletonCImpl.provideGetTrustUsersUseCaseProvider.get());
      return instance;
    }

    private TrustCircleMainFragment injectTrustCircleMainFragment2(TrustCircleMainFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }

    private MyPhoneContactsFragment injectMyPhoneContactsFragment2(MyPhoneContactsFragment instance) {
      BFragment_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      BFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.bindAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Component for views inside fragments. It defines no injection methods and stores only its four
   * ancestors.
   */
  private static final class ViewWithFragmentCImpl extends MApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * The View parameter is accepted but not stored; nothing in this component reads it.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Service component parented only by the singleton. It injects four service types with
   * singleton-scoped values.
   */
  private static final class ServiceCImpl extends MApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference for symmetry with the other components; no provider or builder here takes it.
     */
    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Each inject method forwards to a private helper that writes the service's fields.
     */
    @Override
    public void injectLocationService(LocationService locationService) {
      injectLocationService2(locationService);
    }

    @Override
    public void injectFCMService(FCMService fcmService) {
      injectFCMService2(fcmService);
    }

    @Override
    public void injectCyclicService(CyclicService cyclicService) {
      injectCyclicService2(cyclicService);
    }

    @Override
    public void injectWebSocketService(WebSocketService webSocketService) {
      injectWebSocketService2(webSocketService);
    }

    /**
     * LocationClient (case 97) is built from the Application and the shared
     * FusedLocationProviderClient, the same client DefaultLocationTracker uses.
     */
    private LocationService injectLocationService2(LocationService instance) {
      LocationService_MembersInjector.injectLocationClient(instance, singletonCImpl.provideDefaultLocationClientProvider.get());
      return instance;
    }

    /**
     * SetPushSettingsUseCase is the same object that CreateUserUseCase holds, so push settings
     * written here and during registration go through one instance.
     */
    private FCMService injectFCMService2(FCMService instance) {
      FCMService_MembersInjector.injectProfile(instance, singletonCImpl.provideProfileProvider.get());
      FCMService_MembersInjector.injectSetPushSettingsUseCase(instance, singletonCImpl.provideSetPushSettingsUseCaseProvider.get());
      return instance;
    }

    /**
     * The first use of GetAroundHelpersUseCase creates the location repository, the tracker and
     * GlobalAroundHelpers. GetUserEmergencyInvitesCountUseCase (case 98) reads only the event
     * repository.
     */
    private CyclicService injectCyclicService2(CyclicService instance) {
      CyclicService_MembersInjector.injectGetEmergencyEventUseCase(instance, singletonCImpl.provideGetEmergencyUseCaseProvider.get());
      CyclicService_MembersInjector.injectGetAroundHelpersUseCase(instance, singletonCImpl.provideGetAroundHelpersUseCaseProvider.get());
      CyclicService_MembersInjector.injectGetUserEmergencyInvitesCountUseCase(instance, singletonCImpl.provideGetUserEmergencyInvitesCountUseCaseProvider.get());
      return instance;
    }

    /**
     * ConnectivityObserver (case 99) is built from the Application and cached, so every injection
     * shares one observer.
     */
    private WebSocketService injectWebSocketService2(WebSocketService instance) {
      WebSocketService_MembersInjector.injectConnectionObserver(instance, singletonCImpl.provideNetworkConnectivityObserverProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns one provider field per application-wide binding, answers entry-point
   * getters, injects MApp and CreateEmergencyWidget, and hands out retained and service builders.
   * Each public binding field is a DoubleCheck around a SwitchingProvider, so the binding is built
   * once on its first get() and cached for the component's lifetime.
   */
  private static final class SingletonCImpl extends MApp_HiltComponents.SingletonC {
    /**
     * The stored context module; SwitchingProvider reads it whenever a binding needs a Context or
     * an Application.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference passed to every SwitchingProvider so each case can read sibling provider
     * fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Read by most injection methods and many constructors; case 0 builds it from the application
     * context.
     */
    private Provider<Profile> provideProfileProvider;

    /**
     * Preferences feed every API factory and several repositories, so this one instance is shared
     * across the network layer.
     */
    private Provider<Preferences> providePreferencesProvider;

    private Provider<AnalyticsApi> provideAnalyticsApiProvider;

    private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    /**
     * Unscoped provider of the concrete class, wrapped by bindAnalyticsRepositoryProvider. Every
     * consumer goes through that wrapper, so only one AnalyticsRepositoryImpl is made. The same
     * pairing of an Impl provider with a bind wrapper repeats for each repository, Analytics,
     * Permissions and the location tracker.
     */
    private Provider<AnalyticsRepositoryImpl> analyticsRepositoryImplProvider;

    private Provider<AnalyticsRepository> bindAnalyticsRepositoryProvider;

    private Provider<AnalyticsImpl> analyticsImplProvider;

    private Provider<Analytics> bindAnalyticsProvider;

    private Provider<FeedApi> provideFeedApiProvider;

    /**
     * One Moshi instance shared by the eight converter providers (cases 10 and 12 to 18).
     */
    private Provider<Moshi> provideMoshiProvider;

    private Provider<ImageListConverter> provideImageListConverterProvider;

    private Provider<HelpContactConverter> provideHelpContactListConverterProvider;

    private Provider<StringListConverter> provideStringListConverterProvider;

    private Provider<ModuleDataListConverter> provideModuleDataListConverterProvider;

    private Provider<FeedContentConverter> provideFeedContentConverterProvider;

    private Provider<SkillsConverter> provideSkillContentConverterProvider;

    private Provider<LocationConverter> provideLocationConverterProvider;

    private Provider<LClassListConverter> provideLClassConverterProvider;

    /**
     * Every DAO provider reads this one database, which is created on the first DAO or repository
     * request.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<FeedDao> provideFeedDaoProvider;

    private Provider<FeedRepositoryImpl> feedRepositoryImplProvider;

    private Provider<FeedRepository> bindFeedRepositoryProvider;

    private Provider<NotificationDao> provideNotificationDaoProvider;

    private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

    private Provider<NotificationRepository> bindNotificationRepositoryProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<UserDao> provideUserDaoProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<UserRepository> bindUserRepositoryProvider;

    private Provider<EventDao> provideEventDaoProvider;

    private Provider<EventKeysDao> provideEventKeysDaoProvider;

    private Provider<UserEventsDao> provideUserEventDaoProvider;

    private Provider<EmergencyApi> provideEmergencyApiProvider;

    private Provider<EventRepositoryImpl> eventRepositoryImplProvider;

    private Provider<EventRepository> bindEventRepositoryProvider;

    private Provider<LearningApi> provideLearningApiProvider;

    private Provider<LearningDao> provideLearningDaoProvider;

    private Provider<UserCoachingDao> provideUserCoachingDaoProvider;

    private Provider<LearningRepositoryImpl> learningRepositoryImplProvider;

    private Provider<LearningRepository> bindLearningRepositoryProvider;

    private Provider<LocationApi> provideLocationApiProvider;

    private Provider<GooglePlaceDao> provideGooglePlaceDaoProvider;

    private Provider<LocationRepositoryImpl> locationRepositoryImplProvider;

    private Provider<LocationRepository> bindLocationRepositoryProvider;

    private Provider<UserAdditionalDao> provideUserAdditionalDaoProvider;

    private Provider<UserAdditionalRepositoryImpl> userAdditionalRepositoryImplProvider;

    private Provider<UserAdditionalRepository> bindUserAdditionalRepositoryProvider;

    /**
     * CurrentEvent has no dependencies (case 38) and is shared by CreateEmergencyUseCase and the
     * getEvent() accessor.
     */
    private Provider<CurrentEvent> provideCurrentEventProvider;

    private Provider<GetActivityUseCase> provideGetActivityUseCaseProvider;

    private Provider<GetChatMessagesUseCase> provideGetChatMessagesUseCaseProvider;

    private Provider<GetEmergencyEventUseCase> provideGetEmergencyUseCaseProvider;

    private Provider<InviteActivityUseCase> provideInviteActivityUseCaseProvider;

    private Provider<JoinEmergencyUseCase> provideJoinEmergencyUseCaseProvider;

    private Provider<RejectEmergencyUseCase> provideRejectEmergencyUseCaseProvider;

    private Provider<HandleUserEventsCase> provideHandleUserEventsCaseProvider;

    private Provider<GetCurrentUserEventsUseCase> provideGetCurrentUserEventsUseCaseProvider;

    private Provider<EngagementDao> provideEngagementDaoProvider;

    private Provider<EngagementApi> provideUserEngagementApiProvider;

    private Provider<UserEngagementRepositoryImpl> userEngagementRepositoryImplProvider;

    private Provider<UserEngagementRepository> bindUserEngagementRepositoryProvider;

    private Provider<GetFeedUseCase> provideGetFeedUseCaseProvider;

    private Provider<SetLikedUseCase> provideSetLikedUserCaseProvider;

    private Provider<UpdateProfileTrustUseCase> provideUpdateProfileTrustUseCaseProvider;

    private Provider<TrustFeedUserUseCase> provideTrustFeedUserCaseProvider;

    private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

    private Provider<DefaultLocationTracker> defaultLocationTrackerProvider;

    private Provider<LocationTracker> bindLocationTrackerProvider;

    private Provider<GlobalAroundHelpers> provideGlobalAroundProvider;

    private Provider<GetAroundHelpersUseCase> provideGetAroundHelpersUseCaseProvider;

    private Provider<UpdateLocationUseCase> provideUpdateLocationUseCaseProvider;

    private Provider<UploadContactsUseCase> provideUploadContactsUseCaseProvider;

    private Provider<GetCurrentProfileUseCase> provideGetCurrentProfileUseCaseProvider;

    private Provider<PermissionsImpl> permissionsImplProvider;

    private Provider<Permissions> bindPermissionsProvider;

    /**
     * Holds the CreateEmergencyUseCase binding (case 62).
     */
    private Provider<CreateEmergencyUseCase> provideStartEmergencyProvider;

    /**
     * Holds the UploadFileUseCase binding (case 63); it is distinct from
     * provideGetCurrentUserEventsUseCaseProvider, which holds GetCurrentUserEventsUseCase (case
     * 45).
     */
    private Provider<UploadFileUseCase> provideGetCurrentUserEventsUseCaseProvider2;

    private Provider<GetTrustUsersUseCase> provideGetTrustUsersUseCaseProvider;

    private Provider<AccountsApi> provideAccountsApiProvider;

    private Provider<AccountsDao> provideAccountsDaoProvider;

    private Provider<AccountsRepositoryImpl> accountsRepositoryImplProvider;

    private Provider<AccountsRepository> bindAccountsRepositoryProvider;

    private Provider<AddUserCoachingUseCase> provideAddUserCoachingUseCaseProvider;

    private Provider<UpdateProfileUseCase> provideUpdateProfileUseCaseProvider;

    private Provider<RemoveUserUseCase> provideRemoveUserUseCaseProvider;

    private Provider<DefibrillatorApi> provideDefibrillatorsApiProvider;

    private Provider<DefibrillatorRepositoryImpl> defibrillatorRepositoryImplProvider;

    private Provider<DefibrillatorRepository> bindDefibrillatorRepositoryProvider;

    private Provider<ResolveEmergencyUseCase> provideResolveEmergencyUseCaseProvider;

    private Provider<GetUsersLocatedInRadiusUseCase> provideGetUsersLocatedInRadiusUseCaseProvider;

    private Provider<GetInviteUsersUseCase> provideGetInviteUsersUseCaseProvider;

    private Provider<GetByNamePrefixUseCase> provideGetByNamePrefixUseCaseProvider;

    private Provider<Invite2ActivityUseCase> provideInvite2ActivityUseCaseProvider;

    private Provider<GetTrainingUsersUseCase> provideGetTrainingUsersUseCaseProvider;

    private Provider<EmergencyUseCases> provideEmergencyUseCasesProvider;

    private Provider<GetUserEventsUseCase> provideGetUserEventsUseCaseProvider;

    private Provider<GetPagedUserEventsUseCase> provideGetPagedUserEventsUseCaseProvider;

    /**
     * Holds FeedUseCases (case 82); the GetHelpContactsUseCase binding is in
     * provideGetHelpContactsUseCaseProvider2.
     */
    private Provider<FeedUseCases> provideGetHelpContactsUseCaseProvider;

    private Provider<OnFeedViewedUseCase> provideOnViewFeedUseCaseProvider;

    private Provider<GetPagedFeedsUseCase> provideGetPagedFeedsUseCaseProvider;

    private Provider<GetUserProfileUseCase> provideGetUserProfileUseCaseProvider;

    private Provider<GetUserRelationshipUseCase> provideGetUserRelationshipUseCaseProvider;

    private Provider<GetTrustRecommendationUseCase> provideGetTrustRecommendationUseCaseProvider;

    private Provider<HideTrustRecommendationUseCase> provideHideTrustRecommendationUseCaseProvider;

    private Provider<UpdateHelpContactsUseCase> provideUpdateHelpContactsUseCaseProvider;

    /**
     * Holds GetHelpContactsUseCase (case 91), which only ProfileUseCases receives.
     */
    private Provider<GetHelpContactsUseCase> provideGetHelpContactsUseCaseProvider2;

    private Provider<ProfileUseCases> provideProfileUseCasesProvider;

    private Provider<TrustUserUseCase> provideTrustUserCaseProvider;

    private Provider<SetPushSettingsUseCase> provideSetPushSettingsUseCaseProvider;

    private Provider<CreateUserUseCase> provideCreateUserUseCaseProvider;

    private Provider<AuthMobileUseCase> provideAuthMobileUseCaseProvider;

    private Provider<CodeConfirmUseCase> provideCodeConfirmUseCaseProvider;

    private Provider<LocationClient> provideDefaultLocationClientProvider;

    private Provider<GetUserEmergencyInvitesCountUseCase> provideGetUserEmergencyInvitesCountUseCaseProvider;

    private Provider<ConnectivityObserver> provideNetworkConnectivityObserverProvider;

    /**
     * Splits provider setup into initialize and initialize2 and creates no bound object. Both must
     * finish before any get(), because SwitchingProvider reads sibling fields at get() time and
     * would find null in a field not yet assigned.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    /**
     * Assigns provider fields with each binding's dependencies usually first, although correctness
     * needs only every field set before the first get(). Ids do not follow field order
     * (Preferences is 4, AnalyticsApi 3), so a new binding needs an unused id plus a matching case
     * in SwitchingProvider.get.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck keeps the first result behind synchronized double-checked locking, so two
      // threads making the first call at once still end up with one Profile.
      this.provideProfileProvider = DoubleCheck.provider(new SwitchingProvider<Profile>(singletonCImpl, 0));
      this.providePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<Preferences>(singletonCImpl, 4));
      this.provideAnalyticsApiProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsApi>(singletonCImpl, 3));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 5));
      // No DoubleCheck here: this bare provider makes a new AnalyticsRepositoryImpl per call, and
      // the wrapper on the next line is what turns it into one shared instance.
      this.analyticsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 2);
      // Raw cast because DoubleCheck.provider returns a provider of the concrete class while the
      // field is typed by the interface.
      this.bindAnalyticsRepositoryProvider = DoubleCheck.provider((Provider) analyticsRepositoryImplProvider);
      this.analyticsImplProvider = new SwitchingProvider<>(singletonCImpl, 1);
      this.bindAnalyticsProvider = DoubleCheck.provider((Provider) analyticsImplProvider);
      this.provideFeedApiProvider = DoubleCheck.provider(new SwitchingProvider<FeedApi>(singletonCImpl, 7));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 11));
      this.provideImageListConverterProvider = DoubleCheck.provider(new SwitchingProvider<ImageListConverter>(singletonCImpl, 10));
      this.provideHelpContactListConverterProvider = DoubleCheck.provider(new SwitchingProvider<HelpContactConverter>(singletonCImpl, 12));
      this.provideStringListConverterProvider = DoubleCheck.provider(new SwitchingProvider<StringListConverter>(singletonCImpl, 13));
      this.provideModuleDataListConverterProvider = DoubleCheck.provider(new SwitchingProvider<ModuleDataListConverter>(singletonCImpl, 14));
      this.provideFeedContentConverterProvider = DoubleCheck.provider(new SwitchingProvider<FeedContentConverter>(singletonCImpl, 15));
      this.provideSkillContentConverterProvider = DoubleCheck.provider(new SwitchingProvider<SkillsConverter>(singletonCImpl, 16));
      this.provideLocationConverterProvider = DoubleCheck.provider(new SwitchingProvider<LocationConverter>(singletonCImpl, 17));
      this.provideLClassConverterProvider = DoubleCheck.provider(new SwitchingProvider<LClassListConverter>(singletonCImpl, 18));
      // Example: the first provideFeedDaoProvider.get() runs case 8, which calls
      // provideAppDatabaseProvider.get() for case 9. That case asks for each converter (cases 10
      // and 12 to 18); case 10 triggers Moshi (case 11) once, and the other seven converters reuse
      // it.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 9));
      this.provideFeedDaoProvider = DoubleCheck.provider(new SwitchingProvider<FeedDao>(singletonCImpl, 8));
      this.feedRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 6);
      this.bindFeedRepositoryProvider = DoubleCheck.provider((Provider) feedRepositoryImplProvider);
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(singletonCImpl, 21));
      this.notificationRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 20);
      this.bindNotificationRepositoryProvider = DoubleCheck.provider((Provider) notificationRepositoryImplProvider);
      this.provideUserApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(singletonCImpl, 23));
      this.provideUserDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserDao>(singletonCImpl, 19));
      this.userRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 22);
      this.bindUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
      this.provideEventDaoProvider = DoubleCheck.provider(new SwitchingProvider<EventDao>(singletonCImpl, 25));
      this.provideEventKeysDaoProvider = DoubleCheck.provider(new SwitchingProvider<EventKeysDao>(singletonCImpl, 26));
      this.provideUserEventDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserEventsDao>(singletonCImpl, 27));
      this.provideEmergencyApiProvider = DoubleCheck.provider(new SwitchingProvider<EmergencyApi>(singletonCImpl, 28));
      this.eventRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 24);
      this.bindEventRepositoryProvider = DoubleCheck.provider((Provider) eventRepositoryImplProvider);
      this.provideLearningApiProvider = DoubleCheck.provider(new SwitchingProvider<LearningApi>(singletonCImpl, 30));
      this.provideLearningDaoProvider = DoubleCheck.provider(new SwitchingProvider<LearningDao>(singletonCImpl, 31));
      this.provideUserCoachingDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserCoachingDao>(singletonCImpl, 32));
      this.learningRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 29);
      this.bindLearningRepositoryProvider = DoubleCheck.provider((Provider) learningRepositoryImplProvider);
      this.provideLocationApiProvider = DoubleCheck.provider(new SwitchingProvider<LocationApi>(singletonCImpl, 34));
      this.provideGooglePlaceDaoProvider = DoubleCheck.provider(new SwitchingProvider<GooglePlaceDao>(singletonCImpl, 35));
      this.locationRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 33);
      this.bindLocationRepositoryProvider = DoubleCheck.provider((Provider) locationRepositoryImplProvider);
      this.provideUserAdditionalDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserAdditionalDao>(singletonCImpl, 37));
      this.userAdditionalRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 36);
      this.bindUserAdditionalRepositoryProvider = DoubleCheck.provider((Provider) userAdditionalRepositoryImplProvider);
      this.provideCurrentEventProvider = DoubleCheck.provider(new SwitchingProvider<CurrentEvent>(singletonCImpl, 38));
      this.provideGetActivityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetActivityUseCase>(singletonCImpl, 39));
      this.provideGetChatMessagesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetChatMessagesUseCase>(singletonCImpl, 40));
      this.provideGetEmergencyUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetEmergencyEventUseCase>(singletonCImpl, 41));
      this.provideInviteActivityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<InviteActivityUseCase>(singletonCImpl, 42));
      this.provideJoinEmergencyUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<JoinEmergencyUseCase>(singletonCImpl, 43));
      this.provideRejectEmergencyUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RejectEmergencyUseCase>(singletonCImpl, 44));
      this.provideHandleUserEventsCaseProvider = DoubleCheck.provider(new SwitchingProvider<HandleUserEventsCase>(singletonCImpl, 46));
      // GetCurrentUserEventsUseCase (45) is assigned right after HandleUserEventsCase (46), which
      // case 45 reads when it builds.
      this.provideGetCurrentUserEventsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCurrentUserEventsUseCase>(singletonCImpl, 45));
      this.provideEngagementDaoProvider = DoubleCheck.provider(new SwitchingProvider<EngagementDao>(singletonCImpl, 48));
      this.provideUserEngagementApiProvider = DoubleCheck.provider(new SwitchingProvider<EngagementApi>(singletonCImpl, 49));
      this.userEngagementRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 47);
      this.bindUserEngagementRepositoryProvider = DoubleCheck.provider((Provider) userEngagementRepositoryImplProvider);
      this.provideGetFeedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetFeedUseCase>(singletonCImpl, 50));
      this.provideSetLikedUserCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetLikedUseCase>(singletonCImpl, 51));
      this.provideUpdateProfileTrustUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateProfileTrustUseCase>(singletonCImpl, 53));
      this.provideTrustFeedUserCaseProvider = DoubleCheck.provider(new SwitchingProvider<TrustFeedUserUseCase>(singletonCImpl, 52));
      this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(new SwitchingProvider<FusedLocationProviderClient>(singletonCImpl, 56));
      this.defaultLocationTrackerProvider = new SwitchingProvider<>(singletonCImpl, 55);
      // Only this wrapped tracker is read by use cases; GetAroundHelpersUseCase,
      // CreateEmergencyUseCase and GetUsersLocatedInRadiusUseCase share one
      // DefaultLocationTracker.
      this.bindLocationTrackerProvider = DoubleCheck.provider((Provider) defaultLocationTrackerProvider);
      this.provideGlobalAroundProvider = DoubleCheck.provider(new SwitchingProvider<GlobalAroundHelpers>(singletonCImpl, 57));
      this.provideGetAroundHelpersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetAroundHelpersUseCase>(singletonCImpl, 54));
      this.provideUpdateLocationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateLocationUseCase>(singletonCImpl, 58));
      this.provideUploadContactsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UploadContactsUseCase>(singletonCImpl, 60));
      this.provideGetCurrentProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetCurrentProfileUseCase>(singletonCImpl, 59));
      this.permissionsImplProvider = new SwitchingProvider<>(singletonCImpl, 61);
      this.bindPermissionsProvider = DoubleCheck.provider((Provider) permissionsImplProvider);
      this.provideStartEmergencyProvider = DoubleCheck.provider(new SwitchingProvider<CreateEmergencyUseCase>(singletonCImpl, 62));
      // Despite its name, this field is typed UploadFileUseCase and built by case 63.
      this.provideGetCurrentUserEventsUseCaseProvider2 = DoubleCheck.provider(new SwitchingProvider<UploadFileUseCase>(singletonCImpl, 63));
      this.provideGetTrustUsersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetTrustUsersUseCase>(singletonCImpl, 64));
      this.provideAccountsApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountsApi>(singletonCImpl, 66));
      this.provideAccountsDaoProvider = DoubleCheck.provider(new SwitchingProvider<AccountsDao>(singletonCImpl, 67));
      this.accountsRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 65);
      this.bindAccountsRepositoryProvider = DoubleCheck.provider((Provider) accountsRepositoryImplProvider);
      this.provideAddUserCoachingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AddUserCoachingUseCase>(singletonCImpl, 68));
      this.provideUpdateProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateProfileUseCase>(singletonCImpl, 69));
      this.provideRemoveUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RemoveUserUseCase>(singletonCImpl, 70));
      this.provideDefibrillatorsApiProvider = DoubleCheck.provider(new SwitchingProvider<DefibrillatorApi>(singletonCImpl, 72));
      this.defibrillatorRepositoryImplProvider = new SwitchingProvider<>(singletonCImpl, 71);
      this.bindDefibrillatorRepositoryProvider = DoubleCheck.provider((Provider) defibrillatorRepositoryImplProvider);
      this.provideResolveEmergencyUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ResolveEmergencyUseCase>(singletonCImpl, 74));
      this.provideGetUsersLocatedInRadiusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUsersLocatedInRadiusUseCase>(singletonCImpl, 75));
      this.provideGetInviteUsersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetInviteUsersUseCase>(singletonCImpl, 76));
      this.provideGetByNamePrefixUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetByNamePrefixUseCase>(singletonCImpl, 77));
      this.provideInvite2ActivityUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<Invite2ActivityUseCase>(singletonCImpl, 78));
      this.provideGetTrainingUsersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetTrainingUsersUseCase>(singletonCImpl, 79));
      // EmergencyUseCases (73) is assigned after the cases 74 to 79 it bundles; the rest of its
      // eleven parts were assigned earlier.
      this.provideEmergencyUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<EmergencyUseCases>(singletonCImpl, 73));
      this.provideGetUserEventsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserEventsUseCase>(singletonCImpl, 80));
      this.provideGetPagedUserEventsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPagedUserEventsUseCase>(singletonCImpl, 81));
      // Typed FeedUseCases despite its name; case 82 bundles GetFeedUseCase, SetLikedUseCase,
      // TrustFeedUserUseCase and GetTrustUsersUseCase.
      this.provideGetHelpContactsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FeedUseCases>(singletonCImpl, 82));
      this.provideOnViewFeedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<OnFeedViewedUseCase>(singletonCImpl, 83));
      this.provideGetPagedFeedsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetPagedFeedsUseCase>(singletonCImpl, 84));
      this.provideGetUserProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserProfileUseCase>(singletonCImpl, 86));
      this.provideGetUserRelationshipUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserRelationshipUseCase>(singletonCImpl, 87));
      this.provideGetTrustRecommendationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetTrustRecommendationUseCase>(singletonCImpl, 88));
    }

    /**
     * Continues provider setup. The split has no effect on lookups; it only has to run before any
     * get(), which the constructor ensures by calling it right after initialize.
     */
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.provideHideTrustRecommendationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HideTrustRecommendationUseCase>(singletonCImpl, 89));
      this.provideUpdateHelpContactsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateHelpContactsUseCase>(singletonCImpl, 90));
      this.provideGetHelpContactsUseCaseProvider2 = DoubleCheck.provider(new SwitchingProvider<GetHelpContactsUseCase>(singletonCImpl, 91));
      // ProfileUseCases (85) is assigned here after the use cases 89 to 91 it bundles; parts 86 to
      // 88 were assigned at the end of initialize.
      this.provideProfileUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<ProfileUseCases>(singletonCImpl, 85));
      this.provideTrustUserCaseProvider = DoubleCheck.provider(new SwitchingProvider<TrustUserUseCase>(singletonCImpl, 92));
      this.provideSetPushSettingsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SetPushSettingsUseCase>(singletonCImpl, 94));
      this.provideCreateUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CreateUserUseCase>(singletonCImpl, 93));
      this.provideAuthMobileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthMobileUseCase>(singletonCImpl, 95));
      this.provideCodeConfirmUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CodeConfirmUseCase>(singletonCImpl, 96));
      this.provideDefaultLocationClientProvider = DoubleCheck.provider(new SwitchingProvider<LocationClient>(singletonCImpl, 97));
      this.provideGetUserEmergencyInvitesCountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetUserEmergencyInvitesCountUseCase>(singletonCImpl, 98));
      this.provideNetworkConnectivityObserverProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityObserver>(singletonCImpl, 99));
    }

    /**
     * Writes the singleton Profile into the application object through the private helper below.
     */
    @Override
    public void injectMApp(MApp mApp) {
      injectMApp2(mApp);
    }

    /**
     * Returns an empty immutable set, so no binding contributes a value to this flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new retained component, and its lifecycle belongs to that component
      // alone rather than being shared across them.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Service components are parented directly by this singleton and never see an activity.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Entry-point accessors return the cached singleton and build it on first call. For example,
     * the first getAnalytics() runs cases 1 to 5, reusing Profile if it is already built; every
     * later call returns that same AnalyticsImpl.
     */
    @Override
    public Analytics getAnalytics() {
      return bindAnalyticsProvider.get();
    }

    /**
     * Returns the single FeedRepositoryImpl (case 6); its first build also creates the database,
     * FeedDao, UserDao and FeedApi.
     */
    @Override
    public FeedRepository getFeedRepository() {
      return bindFeedRepositoryProvider.get();
    }

    @Override
    public NotificationRepository getNotificationRepository() {
      return bindNotificationRepositoryProvider.get();
    }

    @Override
    public Profile getProfile() {
      return provideProfileProvider.get();
    }

    @Override
    public UserRepository getUserRepository() {
      return bindUserRepositoryProvider.get();
    }

    @Override
    public Preferences getPreferences() {
      return providePreferencesProvider.get();
    }

    /**
     * Returns the same object as getProfile(); both read provideProfileProvider.
     */
    @Override
    public Profile profile() {
      return provideProfileProvider.get();
    }

    /**
     * Returns the event repository that nearly all emergency and event use cases are built on, so
     * state it keeps is shared with them.
     */
    @Override
    public EventRepository getEventRepository() {
      return bindEventRepositoryProvider.get();
    }

    @Override
    public LearningRepository getLearningRepository() {
      return bindLearningRepositoryProvider.get();
    }

    @Override
    public LocationRepository getLocationRepository() {
      return bindLocationRepositoryProvider.get();
    }

    @Override
    public UserAdditionalRepository getUserAdditionalRepository() {
      return bindUserAdditionalRepositoryProvider.get();
    }

    /**
     * Returns the CurrentEvent built with no arguments (case 38); CreateEmergencyUseCase holds the
     * same instance.
     */
    @Override
    public CurrentEvent getEvent() {
      return provideCurrentEventProvider.get();
    }

    @Override
    public GetActivityUseCase getGetActivityUseCase() {
      return provideGetActivityUseCaseProvider.get();
    }

    @Override
    public GetChatMessagesUseCase getGetChatMessagesUseCase() {
      return provideGetChatMessagesUseCaseProvider.get();
    }

    @Override
    public GetEmergencyEventUseCase getGetEmergencyEventUseCase() {
      return provideGetEmergencyUseCaseProvider.get();
    }

    @Override
    public InviteActivityUseCase getInviteActivityUseCase() {
      return provideInviteActivityUseCaseProvider.get();
    }

    /**
     * The accessor name says JoinEvent, but it returns the JoinEmergencyUseCase cached in
     * provideJoinEmergencyUseCaseProvider, the same one MainActivity receives.
     */
    @Override
    public JoinEmergencyUseCase getJoinEventUseCase() {
      return provideJoinEmergencyUseCaseProvider.get();
    }

    @Override
    public RejectEmergencyUseCase getRejectEmergencyUseCase() {
      return provideRejectEmergencyUseCaseProvider.get();
    }

    @Override
    public GetCurrentUserEventsUseCase getGetCurrentUserEventsUseCase() {
      return provideGetCurrentUserEventsUseCaseProvider.get();
    }

    @Override
    public GetFeedUseCase getGetFeedUseCase() {
      return provideGetFeedUseCaseProvider.get();
    }

    @Override
    public SetLikedUseCase getSetLikedUseCase() {
      return provideSetLikedUserCaseProvider.get();
    }

    @Override
    public TrustFeedUserUseCase getTrustFeedUserUseCase() {
      return provideTrustFeedUserCaseProvider.get();
    }

    /**
     * Returns the same GetAroundHelpersUseCase that CyclicService and ProfileViewModel receive.
     */
    @Override
    public GetAroundHelpersUseCase getGetAroundHelpersUseCase() {
      return provideGetAroundHelpersUseCaseProvider.get();
    }

    @Override
    public UpdateLocationUseCase getUpdateLocationUseCase() {
      return provideUpdateLocationUseCaseProvider.get();
    }

    /**
     * Returns the GetCurrentProfileUseCase that five other use cases (69, 85, 89, 93, 96) also
     * depend on.
     */
    @Override
    public GetCurrentProfileUseCase getGetCurrentProfileUseCase() {
      return provideGetCurrentProfileUseCaseProvider.get();
    }

    /**
     * MApp receives only Profile, through MApp_MembersInjector.
     */
    private MApp injectMApp2(MApp instance) {
      MApp_MembersInjector.injectProfile(instance, provideProfileProvider.get());
      return instance;
    }

    /**
     * The widget is injected from this singleton component; only Profile is written into it.
     */
    @Override
    public void injectCreateEmergencyWidget(CreateEmergencyWidget createEmergencyWidget) {
      injectCreateEmergencyWidget2(createEmergencyWidget);
    }

    private CreateEmergencyWidget injectCreateEmergencyWidget2(
        CreateEmergencyWidget instance) {
      CreateEmergencyWidget_MembersInjector.injectProfile(instance, provideProfileProvider.get());
      return instance;
    }

    /**
     * Singleton-level switch from id to construction. Each case calls a static module factory or a
     * constructor and reads dependencies from sibling provider fields, so cached instances are
     * reused. This provider does no caching itself; the DoubleCheck around it does.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the case in get(); each id is used by exactly one field assignment in initialize
       * or initialize2.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids run from 0 to 99 without gaps; any other value throws AssertionError with the id.
        switch (id) {
          case 0: // com.allania.model.Profile 
          // Profile is built from the application Context; every class that receives Profile
          // shares this one object.
          return (T) MiscModule_ProvideProfileFactory.provideProfile(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.allania.analytics.AnalyticsImpl 
          // AnalyticsImpl wraps the cached analytics repository, so all Analytics users report
          // through one AnalyticsRepositoryImpl.
          return (T) new AnalyticsImpl(singletonCImpl.bindAnalyticsRepositoryProvider.get());

          case 2: // com.allania.analytics.AnalyticsRepositoryImpl 
          // The dispatcher factory is called on each construction rather than cached in a provider
          // field; this repository and every other one pass the result straight into their
          // constructors.
          return (T) new AnalyticsRepositoryImpl(singletonCImpl.provideAnalyticsApiProvider.get(), singletonCImpl.provideFirebaseAnalyticsProvider.get(), singletonCImpl.provideProfileProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 3: // com.allania.api_retrofit.analytics.AnalyticsApi 
          // Each API client takes Preferences as its only argument, so all API bindings (cases 3,
          // 7, 23, 28, 30, 34, 49, 66, 72) share the Preferences instance from case 4.
          return (T) ApiModule_ProvideAnalyticsApiFactory.provideAnalyticsApi(singletonCImpl.providePreferencesProvider.get());

          case 4: // com.allania.preferences.Preferences 
          return (T) MiscModule_ProvidePreferencesFactory.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.google.firebase.analytics.FirebaseAnalytics 
          return (T) MiscModule_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.allania.repository.feed.FeedRepositoryImpl 
          // FeedRepositoryImpl receives two DAOs and also the AppDatabase itself; all three come
          // from the same database instance.
          return (T) new FeedRepositoryImpl(singletonCImpl.provideFeedApiProvider.get(), singletonCImpl.provideFeedDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideProfileProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 7: // com.allania.api_retrofit.feed.FeedApi 
          return (T) ApiModule_ProvideFeedApiFactory.provideFeedApi(singletonCImpl.providePreferencesProvider.get());

          case 8: // com.allania.db.dao.FeedDao 
          return (T) RoomModule_ProvideFeedDaoFactory.provideFeedDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 9: // com.allania.db.AppDatabase 
          // Needs the application Context and all eight converters, so the first database request
          // builds Moshi and every converter before the database.
          return (T) RoomModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideImageListConverterProvider.get(), singletonCImpl.provideHelpContactListConverterProvider.get(), singletonCImpl.provideStringListConverterProvider.get(), singletonCImpl.provideModuleDataListConverterProvider.get(), singletonCImpl.provideFeedContentConverterProvider.get(), singletonCImpl.provideSkillContentConverterProvider.get(), singletonCImpl.provideLocationConverterProvider.get(), singletonCImpl.provideLClassConverterProvider.get());

          case 10: // com.allania.db.converters.ImageListConverter 
          return (T) MoshiModule_ProvideImageListConverterFactory.provideImageListConverter(singletonCImpl.provideMoshiProvider.get());

          case 11: // com.squareup.moshi.Moshi 
          // Moshi has no dependencies, so it is the leaf of the database chain.
          return (T) MoshiModule_ProvideMoshiFactory.provideMoshi();

          case 12: // com.allania.db.converters.HelpContactConverter 
          return (T) MoshiModule_ProvideHelpContactListConverterFactory.provideHelpContactListConverter(singletonCImpl.provideMoshiProvider.get());

          case 13: // com.allania.db.converters.StringListConverter 
          return (T) MoshiModule_ProvideStringListConverterFactory.provideStringListConverter(singletonCImpl.provideMoshiProvider.get());

          case 14: // com.allania.db.converters.ModuleDataListConverter 
          return (T) MoshiModule_ProvideModuleDataListConverterFactory.provideModuleDataListConverter(singletonCImpl.provideMoshiProvider.get());

          case 15: // com.allania.db.converters.FeedContentConverter 
          return (T) MoshiModule_ProvideFeedContentConverterFactory.provideFeedContentConverter(singletonCImpl.provideMoshiProvider.get());

          case 16: // com.allania.db.converters.SkillsConverter 
          return (T) MoshiModule_ProvideSkillContentConverterFactory.provideSkillContentConverter(singletonCImpl.provideMoshiProvider.get());

          case 17: // com.allania.db.converters.LocationConverter 
          return (T) MoshiModule_ProvideLocationConverterFactory.provideLocationConverter(singletonCImpl.provideMoshiProvider.get());

          case 18: // com.allania.db.converters.LClassListConverter 
          return (T) MoshiModule_ProvideLClassConverterFactory.provideLClassConverter(singletonCImpl.provideMoshiProvider.get());

          case 19: // com.allania.db.dao.UserDao 
          // UserDao is read by the feed, user and event repositories, so those three share one DAO
          // object.
          return (T) RoomModule_ProvideUserDaoFactory.provideUserDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 20: // com.allania.repository.notification.NotificationRepositoryImpl 
          return (T) new NotificationRepositoryImpl(singletonCImpl.provideNotificationDaoProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 21: // com.allania.db.dao.NotificationDao 
          return (T) RoomModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 22: // com.allania.repository.user.UserRepositoryImpl 
          // UserRepositoryImpl combines the user DAO, user API, Preferences, Profile and a
          // dispatcher; more than twenty use cases receive this one instance.
          return (T) new UserRepositoryImpl(singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideUserApiProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideProfileProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 23: // com.allania.api_retrofit.user.UserApi 
          return (T) ApiModule_ProvideUserApiFactory.provideUserApi(singletonCImpl.providePreferencesProvider.get());

          case 24: // com.allania.repository.event.EventRepositoryImpl 
          // EventRepositoryImpl takes ten arguments, including three event DAOs, UserDao, the
          // whole database, Profile and the Context. Its first build creates the database if no
          // earlier request has.
          return (T) new EventRepositoryImpl(singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideEventDaoProvider.get(), singletonCImpl.provideEventKeysDaoProvider.get(), singletonCImpl.provideUserDaoProvider.get(), singletonCImpl.provideUserEventDaoProvider.get(), singletonCImpl.provideEmergencyApiProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideProfileProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 25: // com.allania.db.dao.EventDao 
          return (T) RoomModule_ProvideEventDaoFactory.provideEventDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 26: // com.allania.db.dao.EventKeysDao 
          return (T) RoomModule_ProvideEventKeysDaoFactory.provideEventKeysDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 27: // com.allania.db.dao.UserEventsDao 
          return (T) RoomModule_ProvideUserEventDaoFactory.provideUserEventDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 28: // com.allania.api_retrofit.emergency.EmergencyApi 
          return (T) ApiModule_ProvideEmergencyApiFactory.provideEmergencyApi(singletonCImpl.providePreferencesProvider.get());

          case 29: // com.allania.repository.learning.LearningRepositoryImpl 
          // LearningRepositoryImpl needs the learning API and two DAOs; AddUserCoachingUseCase and
          // four view models share it.
          return (T) new LearningRepositoryImpl(singletonCImpl.provideLearningApiProvider.get(), singletonCImpl.provideLearningDaoProvider.get(), singletonCImpl.provideUserCoachingDaoProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 30: // com.allania.api_retrofit.learning.LearningApi 
          return (T) ApiModule_ProvideLearningApiFactory.provideLearningApi(singletonCImpl.providePreferencesProvider.get());

          case 31: // com.allania.db.dao.LearningDao 
          return (T) RoomModule_ProvideLearningDaoFactory.provideLearningDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 32: // com.allania.db.dao.UserCoachingDao 
          return (T) RoomModule_ProvideUserCoachingDaoFactory.provideUserCoachingDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 33: // com.allania.repository.location.LocationRepositoryImpl 
          return (T) new LocationRepositoryImpl(singletonCImpl.provideLocationApiProvider.get(), singletonCImpl.provideGooglePlaceDaoProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 34: // com.allania.api_retrofit.location.LocationApi 
          return (T) ApiModule_ProvideLocationApiFactory.provideLocationApi(singletonCImpl.providePreferencesProvider.get());

          case 35: // com.allania.db.dao.GooglePlaceDao 
          return (T) RoomModule_ProvideGooglePlaceDaoFactory.provideGooglePlaceDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 36: // com.allania.repository.user.additional.UserAdditionalRepositoryImpl 
          return (T) new UserAdditionalRepositoryImpl(singletonCImpl.provideUserAdditionalDaoProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 37: // com.allania.db.dao.UserAdditionalDao 
          return (T) RoomModule_ProvideUserAdditionalDaoFactory.provideUserAdditionalDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 38: // com.allania.ui.emergency.global.CurrentEvent 
          // CurrentEvent takes no arguments and lives for the whole component.
          return (T) MiscModule_ProvideCurrentEventFactory.provideCurrentEvent();

          case 39: // com.allania.use_cases.emergency.GetActivityUseCase 
          return (T) EmergencyUseCasesModule_ProvideGetActivityUseCaseFactory.provideGetActivityUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 40: // com.allania.use_cases.emergency.GetChatMessagesUseCase 
          return (T) EmergencyUseCasesModule_ProvideGetChatMessagesUseCaseFactory.provideGetChatMessagesUseCase(singletonCImpl.bindEventRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // com.allania.use_cases.emergency.GetEmergencyEventUseCase 
          return (T) EmergencyUseCasesModule_ProvideGetEmergencyUseCaseFactory.provideGetEmergencyUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 42: // com.allania.use_cases.emergency.InviteActivityUseCase 
          return (T) EmergencyUseCasesModule_ProvideInviteActivityUseCaseFactory.provideInviteActivityUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 43: // com.allania.use_cases.emergency.JoinEmergencyUseCase 
          // JoinEmergencyUseCase depends on GetEmergencyEventUseCase, so case 41 is resolved first
          // if it is not cached yet.
          return (T) EmergencyUseCasesModule_ProvideJoinEmergencyUseCaseFactory.provideJoinEmergencyUseCase(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.provideGetEmergencyUseCaseProvider.get());

          case 44: // com.allania.use_cases.emergency.RejectEmergencyUseCase 
          return (T) EmergencyUseCasesModule_ProvideRejectEmergencyUseCaseFactory.provideRejectEmergencyUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 45: // com.allania.use_cases.event.GetCurrentUserEventsUseCase 
          // GetCurrentUserEventsUseCase needs the event repository, Profile and
          // HandleUserEventsCase; the last one is shared with GetUserEventsUseCase (case 80).
          return (T) EventsUseCasesModule_ProvideGetCurrentUserEventsUseCaseFactory.provideGetCurrentUserEventsUseCase(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get(), singletonCImpl.provideHandleUserEventsCaseProvider.get());

          case 46: // com.allania.use_cases.event.HandleUserEventsCase 
          // HandleUserEventsCase reads the user-additional and engagement repositories, so
          // building any user-events use case can trigger EngagementDao and EngagementApi (cases
          // 48 and 49).
          return (T) EventsUseCasesModule_ProvideHandleUserEventsCaseFactory.provideHandleUserEventsCase(singletonCImpl.bindUserAdditionalRepositoryProvider.get(), singletonCImpl.bindUserEngagementRepositoryProvider.get());

          case 47: // com.allania.repository.engagement.UserEngagementRepositoryImpl 
          return (T) new UserEngagementRepositoryImpl(singletonCImpl.provideEngagementDaoProvider.get(), singletonCImpl.provideUserEngagementApiProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 48: // com.allania.db.dao.EngagementDao 
          return (T) RoomModule_ProvideEngagementDaoFactory.provideEngagementDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 49: // com.allania.api_retrofit.engagement.EngagementApi 
          return (T) ApiModule_ProvideUserEngagementApiFactory.provideUserEngagementApi(singletonCImpl.providePreferencesProvider.get());

          case 50: // com.allania.use_cases.feed.GetFeedUseCase 
          return (T) FeedUseCasesModule_ProvideGetFeedUseCaseFactory.provideGetFeedUseCase(singletonCImpl.bindFeedRepositoryProvider.get(), singletonCImpl.bindUserRepositoryProvider.get());

          case 51: // com.allania.use_cases.user_interaction.SetLikedUseCase 
          return (T) FeedUseCasesModule_ProvideSetLikedUserCaseFactory.provideSetLikedUserCase(singletonCImpl.bindFeedRepositoryProvider.get());

          case 52: // com.allania.use_cases.user_interaction.TrustFeedUserUseCase 
          // TrustFeedUserUseCase and TrustUserUseCase (case 92) both hold the same
          // UpdateProfileTrustUseCase (case 53).
          return (T) FeedUseCasesModule_ProvideTrustFeedUserCaseFactory.provideTrustFeedUserCase(singletonCImpl.bindFeedRepositoryProvider.get(), singletonCImpl.provideUpdateProfileTrustUseCaseProvider.get());

          case 53: // com.allania.use_cases.user_interaction.UpdateProfileTrustUseCase 
          return (T) UserUseCasesModule_ProvideUpdateProfileTrustUseCaseFactory.provideUpdateProfileTrustUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 54: // com.allania.use_cases.location.GetAroundHelpersUseCase 
          // GetAroundHelpersUseCase combines the location repository, the shared tracker and
          // GlobalAroundHelpers; HomeFragment holds the same GlobalAroundHelpers.
          return (T) LocationUseCasesModule_ProvideGetAroundHelpersUseCaseFactory.provideGetAroundHelpersUseCase(singletonCImpl.bindLocationRepositoryProvider.get(), singletonCImpl.bindLocationTrackerProvider.get(), singletonCImpl.provideGlobalAroundProvider.get());

          case 55: // com.allania.repository.location.DefaultLocationTracker 
          // DefaultLocationTracker is given the Application rather than the Context, both taken
          // from the same context module, together with the shared fused-location client.
          return (T) new DefaultLocationTracker(singletonCImpl.provideFusedLocationProviderClientProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 56: // com.google.android.gms.location.FusedLocationProviderClient 
          // One FusedLocationProviderClient is built from the Application and shared by
          // DefaultLocationTracker and LocationClient.
          return (T) MiscModule_ProvideFusedLocationProviderClientFactory.provideFusedLocationProviderClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 57: // com.allania.ui.main.home.GlobalAroundHelpers 
          return (T) MiscModule_ProvideGlobalAroundFactory.provideGlobalAround();

          case 58: // com.allania.use_cases.location.UpdateLocationUseCase 
          return (T) LocationUseCasesModule_ProvideUpdateLocationUseCaseFactory.provideUpdateLocationUseCase(singletonCImpl.bindLocationRepositoryProvider.get(), singletonCImpl.bindAnalyticsProvider.get());

          case 59: // com.allania.use_cases.user.GetCurrentProfileUseCase 
          // GetCurrentProfileUseCase wraps UploadContactsUseCase; cases 69, 85, 89, 93 and 96
          // depend on it, so it is usually built early.
          return (T) UserUseCasesModule_ProvideGetCurrentProfileUseCaseFactory.provideGetCurrentProfileUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideUploadContactsUseCaseProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 60: // com.allania.use_cases.contacts.UploadContactsUseCase 
          return (T) UserUseCasesModule_ProvideUploadContactsUseCaseFactory.provideUploadContactsUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.providePreferencesProvider.get());

          case 61: // com.allania.permissions.PermissionsImpl 
          // PermissionsImpl is built from the Context alone and cached behind
          // bindPermissionsProvider.
          return (T) new PermissionsImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 62: // com.allania.use_cases.emergency.CreateEmergencyUseCase 
          // CreateEmergencyUseCase takes six dependencies; its first build resolves the event
          // repository, tracker, Profile, CurrentEvent, GetEmergencyEventUseCase and
          // GetActivityUseCase in that order.
          return (T) EmergencyUseCasesModule_ProvideStartEmergencyFactory.provideStartEmergency(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.bindLocationTrackerProvider.get(), singletonCImpl.provideProfileProvider.get(), singletonCImpl.provideCurrentEventProvider.get(), singletonCImpl.provideGetEmergencyUseCaseProvider.get(), singletonCImpl.provideGetActivityUseCaseProvider.get());

          case 63: // com.allania.use_cases.general.UploadFileUseCase 
          // The GeneralCasesModule factory named provideGetCurrentUserEventsUseCase returns the
          // UploadFileUseCase bound here; only the event repository is passed in.
          return (T) GeneralCasesModule_ProvideGetCurrentUserEventsUseCaseFactory.provideGetCurrentUserEventsUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 64: // com.allania.use_cases.feed.GetTrustUsersUseCase 
          return (T) FeedUseCasesModule_ProvideGetTrustUsersUseCaseFactory.provideGetTrustUsersUseCase(singletonCImpl.bindFeedRepositoryProvider.get(), singletonCImpl.bindUserRepositoryProvider.get());

          case 65: // com.allania.repository.accounts.AccountsRepositoryImpl 
          return (T) new AccountsRepositoryImpl(singletonCImpl.provideAccountsApiProvider.get(), singletonCImpl.provideAccountsDaoProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 66: // com.allania.api_retrofit.accounts.AccountsApi 
          return (T) ApiModule_ProvideAccountsApiFactory.provideAccountsApi(singletonCImpl.providePreferencesProvider.get());

          case 67: // com.allania.db.dao.AccountsDao 
          return (T) RoomModule_ProvideAccountsDaoFactory.provideAccountsDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 68: // com.allania.use_cases.learning.AddUserCoachingUseCase 
          return (T) LearningUseCasesModule_ProvideAddUserCoachingUseCaseFactory.provideAddUserCoachingUseCase(singletonCImpl.bindLearningRepositoryProvider.get());

          case 69: // com.allania.use_cases.user.UpdateProfileUseCase 
          return (T) UserUseCasesModule_ProvideUpdateProfileUseCaseFactory.provideUpdateProfileUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get(), singletonCImpl.provideGetCurrentProfileUseCaseProvider.get());

          case 70: // com.allania.use_cases.user.RemoveUserUseCase 
          return (T) UserUseCasesModule_ProvideRemoveUserUseCaseFactory.provideRemoveUserUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 71: // com.allania.repository.defibrillator.DefibrillatorRepositoryImpl 
          return (T) new DefibrillatorRepositoryImpl(singletonCImpl.provideDefibrillatorsApiProvider.get(), MiscModule_ProvideCoroutineDispatcherFactory.provideCoroutineDispatcher());

          case 72: // com.allania.api_retrofit.defibrillator.DefibrillatorApi 
          return (T) ApiModule_ProvideDefibrillatorsApiFactory.provideDefibrillatorsApi(singletonCImpl.providePreferencesProvider.get());

          case 73: // com.allania.use_cases.emergency.di.EmergencyUseCases 
          // EmergencyUseCases bundles eleven use cases, and the first resolution builds whichever
          // are not cached yet. The bundled objects are the same ones injected directly elsewhere,
          // for example JoinEmergencyUseCase in MainActivity.
          return (T) EmergencyUseCasesModule_ProvideEmergencyUseCasesFactory.provideEmergencyUseCases(singletonCImpl.provideStartEmergencyProvider.get(), singletonCImpl.provideResolveEmergencyUseCaseProvider.get(), singletonCImpl.provideJoinEmergencyUseCaseProvider.get(), singletonCImpl.provideGetEmergencyUseCaseProvider.get(), singletonCImpl.provideGetUsersLocatedInRadiusUseCaseProvider.get(), singletonCImpl.provideInviteActivityUseCaseProvider.get(), singletonCImpl.provideGetInviteUsersUseCaseProvider.get(), singletonCImpl.provideGetByNamePrefixUseCaseProvider.get(), singletonCImpl.provideGetChatMessagesUseCaseProvider.get(), singletonCImpl.provideInvite2ActivityUseCaseProvider.get(), singletonCImpl.provideGetTrainingUsersUseCaseProvider.get());

          case 74: // com.allania.use_cases.emergency.ResolveEmergencyUseCase 
          // ResolveEmergencyUseCase, like JoinEmergencyUseCase, reuses the cached
          // GetEmergencyEventUseCase.
          return (T) EmergencyUseCasesModule_ProvideResolveEmergencyUseCaseFactory.provideResolveEmergencyUseCase(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.provideGetEmergencyUseCaseProvider.get());

          case 75: // com.allania.use_cases.emergency.GetUsersLocatedInRadiusUseCase 
          // GetUsersLocatedInRadiusUseCase reads the shared location tracker as well as the event
          // repository.
          return (T) EmergencyUseCasesModule_ProvideGetUsersLocatedInRadiusUseCaseFactory.provideGetUsersLocatedInRadiusUseCase(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.bindLocationTrackerProvider.get());

          case 76: // com.allania.use_cases.emergency.GetInviteUsersUseCase 
          // Although its type sits in the emergency package, it is built by UserUseCasesModule
          // from the user repository; GetByNamePrefixUseCase below is built the same way.
          return (T) UserUseCasesModule_ProvideGetInviteUsersUseCaseFactory.provideGetInviteUsersUseCase(singletonCImpl.bindUserRepositoryProvider.get());

          case 77: // com.allania.use_cases.emergency.GetByNamePrefixUseCase 
          return (T) UserUseCasesModule_ProvideGetByNamePrefixUseCaseFactory.provideGetByNamePrefixUseCase(singletonCImpl.bindUserRepositoryProvider.get());

          case 78: // com.allania.use_cases.emergency.Invite2ActivityUseCase 
          return (T) EmergencyUseCasesModule_ProvideInvite2ActivityUseCaseFactory.provideInvite2ActivityUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 79: // com.allania.use_cases.emergency.GetTrainingUsersUseCase 
          return (T) EmergencyUseCasesModule_ProvideGetTrainingUsersUseCaseFactory.provideGetTrainingUsersUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 80: // com.allania.use_cases.event.GetUserEventsUseCase 
          return (T) EventsUseCasesModule_ProvideGetUserEventsUseCaseFactory.provideGetUserEventsUseCase(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.provideHandleUserEventsCaseProvider.get());

          case 81: // com.allania.use_cases.event.GetPagedUserEventsUseCase 
          return (T) EventsUseCasesModule_ProvideGetPagedUserEventsUseCaseFactory.provideGetPagedUserEventsUseCase(singletonCImpl.bindEventRepositoryProvider.get(), singletonCImpl.bindUserRepositoryProvider.get());

          case 82: // com.allania.use_cases.feed.FeedUseCases 
          // FeedUseCases bundles four feed use cases; the first call builds any not yet cached,
          // including UpdateProfileTrustUseCase through TrustFeedUserUseCase.
          return (T) FeedUseCasesModule_ProvideGetHelpContactsUseCaseFactory.provideGetHelpContactsUseCase(singletonCImpl.provideGetFeedUseCaseProvider.get(), singletonCImpl.provideSetLikedUserCaseProvider.get(), singletonCImpl.provideTrustFeedUserCaseProvider.get(), singletonCImpl.provideGetTrustUsersUseCaseProvider.get());

          case 83: // com.allania.use_cases.user_interaction.OnFeedViewedUseCase 
          // OnFeedViewedUseCase reads both the notification and feed repositories, so marking a
          // feed as viewed can touch both.
          return (T) UserUseCasesModule_ProvideOnViewFeedUseCaseFactory.provideOnViewFeedUseCase(singletonCImpl.bindNotificationRepositoryProvider.get(), singletonCImpl.bindFeedRepositoryProvider.get());

          case 84: // com.allania.use_cases.feed.GetPagedFeedsUseCase 
          return (T) FeedUseCasesModule_ProvideGetPagedFeedsUseCaseFactory.provideGetPagedFeedsUseCase(singletonCImpl.bindFeedRepositoryProvider.get(), singletonCImpl.bindUserRepositoryProvider.get());

          case 85: // com.allania.use_cases.user.ProfileUseCases 
          // ProfileUseCases bundles nine user use cases; RemoveUserUseCase is the same instance
          // EditProfileViewModel receives directly.
          return (T) UserUseCasesModule_ProvideProfileUseCasesFactory.provideProfileUseCases(singletonCImpl.provideGetCurrentProfileUseCaseProvider.get(), singletonCImpl.provideUpdateProfileUseCaseProvider.get(), singletonCImpl.provideGetUserProfileUseCaseProvider.get(), singletonCImpl.provideGetUserRelationshipUseCaseProvider.get(), singletonCImpl.provideGetTrustRecommendationUseCaseProvider.get(), singletonCImpl.provideHideTrustRecommendationUseCaseProvider.get(), singletonCImpl.provideUpdateHelpContactsUseCaseProvider.get(), singletonCImpl.provideGetHelpContactsUseCaseProvider2.get(), singletonCImpl.provideRemoveUserUseCaseProvider.get());

          case 86: // com.allania.use_cases.user.GetUserProfileUseCase 
          return (T) UserUseCasesModule_ProvideGetUserProfileUseCaseFactory.provideGetUserProfileUseCase(singletonCImpl.bindUserRepositoryProvider.get());

          case 87: // com.allania.use_cases.user.GetUserRelationshipUseCase 
          return (T) UserUseCasesModule_ProvideGetUserRelationshipUseCaseFactory.provideGetUserRelationshipUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.bindUserAdditionalRepositoryProvider.get());

          case 88: // com.allania.use_cases.user.GetTrustRecommendationUseCase 
          return (T) UserUseCasesModule_ProvideGetTrustRecommendationUseCaseFactory.provideGetTrustRecommendationUseCase(singletonCImpl.bindUserRepositoryProvider.get());

          case 89: // com.allania.use_cases.user.HideTrustRecommendationUseCase 
          // HideTrustRecommendationUseCase depends on GetCurrentProfileUseCase and
          // GetTrustRecommendationUseCase, both shared with ProfileUseCases.
          return (T) UserUseCasesModule_ProvideHideTrustRecommendationUseCaseFactory.provideHideTrustRecommendationUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideGetCurrentProfileUseCaseProvider.get(), singletonCImpl.provideGetTrustRecommendationUseCaseProvider.get());

          case 90: // com.allania.use_cases.user.UpdateHelpContactsUseCase 
          return (T) UserUseCasesModule_ProvideUpdateHelpContactsUseCaseFactory.provideUpdateHelpContactsUseCase(singletonCImpl.bindUserRepositoryProvider.get());

          case 91: // com.allania.use_cases.user.GetHelpContactsUseCase 
          return (T) UserUseCasesModule_ProvideGetHelpContactsUseCaseFactory.provideGetHelpContactsUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 92: // com.allania.use_cases.user_interaction.TrustUserUseCase 
          // TrustUserUseCase reuses the cached GetUserRelationshipUseCase and
          // UpdateProfileTrustUseCase rather than building its own.
          return (T) FeedUseCasesModule_ProvideTrustUserCaseFactory.provideTrustUserCase(singletonCImpl.bindFeedRepositoryProvider.get(), singletonCImpl.provideGetUserRelationshipUseCaseProvider.get(), singletonCImpl.provideUpdateProfileTrustUseCaseProvider.get());

          case 93: // com.allania.use_cases.registration.CreateUserUseCase 
          // CreateUserUseCase needs SetPushSettingsUseCase (case 94) and GetCurrentProfileUseCase
          // (case 59), so registering a user can build both if they are not cached.
          return (T) RegistrationUseCasesModule_ProvideCreateUserUseCaseFactory.provideCreateUserUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.bindAnalyticsProvider.get(), singletonCImpl.provideSetPushSettingsUseCaseProvider.get(), singletonCImpl.provideGetCurrentProfileUseCaseProvider.get());

          case 94: // com.allania.use_cases.registration.SetPushSettingsUseCase 
          return (T) RegistrationUseCasesModule_ProvideSetPushSettingsUseCaseFactory.provideSetPushSettingsUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 95: // com.allania.use_cases.registration.AuthMobileUseCase 
          return (T) RegistrationUseCasesModule_ProvideAuthMobileUseCaseFactory.provideAuthMobileUseCase(singletonCImpl.bindUserRepositoryProvider.get());

          case 96: // com.allania.use_cases.registration.CodeConfirmUseCase 
          // CodeConfirmUseCase shares GetCurrentProfileUseCase and Profile with the other
          // registration use cases.
          return (T) RegistrationUseCasesModule_ProvideCodeConfirmUseCaseFactory.provideCodeConfirmUseCase(singletonCImpl.bindUserRepositoryProvider.get(), singletonCImpl.provideGetCurrentProfileUseCaseProvider.get(), singletonCImpl.provideProfileProvider.get());

          case 97: // com.allania.location.LocationClient 
          // LocationClient is built from the Application and the same fused-location client the
          // tracker uses.
          return (T) LocationModule_ProvideDefaultLocationClientFactory.provideDefaultLocationClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideFusedLocationProviderClientProvider.get());

          case 98: // com.allania.use_cases.emergency.GetUserEmergencyInvitesCountUseCase 
          // Reads only the event repository; CyclicService is its only consumer.
          return (T) EmergencyUseCasesModule_ProvideGetUserEmergencyInvitesCountUseCaseFactory.provideGetUserEmergencyInvitesCountUseCase(singletonCImpl.bindEventRepositoryProvider.get());

          case 99: // com.allania.connectivity.ConnectivityObserver 
          // ConnectivityObserver is built from the Application; WebSocketService is its only
          // consumer, and the DoubleCheck wrapper keeps one observer.
          return (T) MiscModule_ProvideNetworkConnectivityObserverFactory.provideNetworkConnectivityObserver(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
