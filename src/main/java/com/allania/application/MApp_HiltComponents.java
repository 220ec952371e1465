/*
 * Declares the Dagger component tree Hilt uses for this app: a root singleton component and six
 * subcomponents, each with a builder. The tree comes from modules whose subcomponents attribute
 * names a child. SingletonC owns ServiceC and ActivityRetainedC, ActivityRetainedC owns ActivityC
 * and ViewModelC, ActivityC owns FragmentC and ViewC, and FragmentC owns ViewWithFragmentC. Each
 * component extends the injector interfaces of the Android classes it serves, so Dagger writes an
 * inject method for each of them. Each also extends the entry points through which Hilt's
 * component managers fetch child builders, so a child is always built from an existing parent,
 * top-down along this tree.
 */
package com.allania.application;

import com.allania.activity.v4.BActivity_GeneratedInjector;
import com.allania.activity.v4.ContainerActivity_GeneratedInjector;
import com.allania.activity.v4.RotatingContainerActivity_GeneratedInjector;
import com.allania.dialog.v4.BDialog_GeneratedInjector;
import com.allania.dialog.v4.Call4HelpDialog_GeneratedInjector;
import com.allania.fragment.old.BaseFragment_GeneratedInjector;
import com.allania.fragment.v4.BFragment_GeneratedInjector;
import com.allania.fragment.v4.NewTabHomeFragment_GeneratedInjector;
import com.allania.hilt.AnalyticsInjector;
import com.allania.hilt.ApiModule;
import com.allania.hilt.FeedRepositoryInjector;
import com.allania.hilt.LocationModule;
import com.allania.hilt.MiscModule;
import com.allania.hilt.MoshiModule;
import com.allania.hilt.NotificationRepositoryInjector;
import com.allania.hilt.ProfileInjector;
import com.allania.hilt.RepositoryModule;
import com.allania.hilt.RoomModule;
import com.allania.hilt.UserRepositoryInjector;
import com.allania.location.LocationService_GeneratedInjector;
import com.allania.notifications.FCMService_GeneratedInjector;
import com.allania.preferences.PreferencesInjector;
import com.allania.receiver.HiltWrapper_AllaniaReceiver_ConnectivityThread_ProfileInterface;
import com.allania.repository.event.EventRepositoryInjector;
import com.allania.repository.learning.LearningRepositoryInjector;
import com.allania.repository.location.LocationRepositoryInjector;
import com.allania.repository.user.di.AdditionalRepositoryInjector;
import com.allania.service.CyclicService_GeneratedInjector;
import com.allania.service.WebSocketService_GeneratedInjector;
import com.allania.ui.DispatchActivity_GeneratedInjector;
import com.allania.ui.accounts.AccountsFragment_GeneratedInjector;
import com.allania.ui.accounts.AccountsViewModel_HiltModules;
import com.allania.ui.defibrillators.DefibrillatorFragment_GeneratedInjector;
import com.allania.ui.emergency.EmergencyActivity_GeneratedInjector;
import com.allania.ui.emergency.EmergencyFragment_GeneratedInjector;
import com.allania.ui.emergency.MapFragment_GeneratedInjector;
import com.allania.ui.emergency.ResolveEventFragment_GeneratedInjector;
import com.allania.ui.emergency.chat.BChatFragment_GeneratedInjector;
import com.allania.ui.emergency.chat.ChatFragment_GeneratedInjector;
import com.allania.ui.emergency.global.CurrentEventInjector;
import com.allania.ui.emergency.invite.EventInviteActivity_GeneratedInjector;
import com.allania.ui.emergency.invite.InviteOtherFragment_GeneratedInjector;
import com.allania.ui.emergency.training.TrainingFragment_GeneratedInjector;
import com.allania.ui.emergency.view_model.EmergencyViewModel_HiltModules;
import com.allania.ui.events.EventsFragment_GeneratedInjector;
import com.allania.ui.events.EventsViewModel_HiltModules;
import com.allania.ui.feed.FeedFragment_GeneratedInjector;
import com.allania.ui.feed.FeedViewModel_HiltModules;
import com.allania.ui.main.MainActivity_GeneratedInjector;
import com.allania.ui.main.capacitations.HelpersPlusTrainingFragment_GeneratedInjector;
import com.allania.ui.main.capacitations.TabHelpersPlusFragment_GeneratedInjector;
import com.allania.ui.main.capacitations.UserEngagementViewModel_HiltModules;
import com.allania.ui.main.capacitations.external_groups.SocialEventsModel_HiltModules;
import com.allania.ui.main.capacitations.learning.ExamResultFragment_GeneratedInjector;
import com.allania.ui.main.capacitations.learning.LearningActivity_GeneratedInjector;
import com.allania.ui.main.capacitations.learning.LearningPageFragment_GeneratedInjector;
import com.allania.ui.main.capacitations.learning.view_model.CoachingViewModel_HiltModules;
import com.allania.ui.main.capacitations.learning.view_model.LearningClassViewModel_HiltModules;
import com.allania.ui.main.capacitations.learning.view_model.ModulesViewModel_HiltModules;
import com.allania.ui.main.home.HomeFragment_GeneratedInjector;
import com.allania.ui.main.profile.ProfileGainsFragment_GeneratedInjector;
import com.allania.ui.main.profile.ProfileGeneralFragment_GeneratedInjector;
import com.allania.ui.main.profile.TabProfileFragment_GeneratedInjector;
import com.allania.ui.main.profile.old.ProfileFragment_GeneratedInjector;
import com.allania.ui.main.profile.view_models.EditProfileViewModel_HiltModules;
import com.allania.ui.main.profile.view_models.ProfileViewModel_HiltModules;
import com.allania.ui.onboarding.OnboardingFragment_GeneratedInjector;
import com.allania.ui.registration.RegistrationActivity_GeneratedInjector;
import com.allania.ui.registration.RegistrationViewModel_HiltModules;
import com.allania.ui.registration.fragments.AuthCodeFragment_GeneratedInjector;
import com.allania.ui.registration.fragments.HelpersPlusFragment_GeneratedInjector;
import com.allania.ui.registration.fragments.PermissionsFragment_GeneratedInjector;
import com.allania.ui.registration.fragments.PhoneFragment_GeneratedInjector;
import com.allania.ui.registration.fragments.UserDataFragment_GeneratedInjector;
import com.allania.ui.trust_circle.TrustCircleFragment_GeneratedInjector;
import com.allania.ui.trust_circle.TrustCircleMainFragment_GeneratedInjector;
import com.allania.ui.trust_circle.help_contacts.MyPhoneContactsFragment_GeneratedInjector;
import com.allania.use_cases.emergency.di.EmergencyUseCasesModule;
import com.allania.use_cases.emergency.di.injectors.GetActivityUseCaseInjector;
import com.allania.use_cases.emergency.di.injectors.GetChatMessagesUseCaseInjector;
import com.allania.use_cases.emergency.di.injectors.GetEmergencyUseCaseInjector;
import com.allania.use_cases.emergency.di.injectors.InviteActivityUseCaseInjector;
import com.allania.use_cases.emergency.di.injectors.JoinEventUseCaseInjector;
import com.allania.use_cases.emergency.di.injectors.RejectEmergencyUseCaseInjector;
import com.allania.use_cases.event.di.EventsUseCasesModule;
import com.allania.use_cases.event.di.injectors.GetCurrentUserEventsUseCaseInjector;
import com.allania.use_cases.feed.di.FeedUseCasesModule;
import com.allania.use_cases.feed.di.GetFeedUseCaseInjector;
import com.allania.use_cases.feed.di.SetLikedUseCaseInjector;
import com.allania.use_cases.feed.di.TrustFeedUserUseCaseInjector;
import com.allania.use_cases.general.di.GeneralCasesModule;
import com.allania.use_cases.learning.di.LearningUseCasesModule;
import com.allania.use_cases.location.di.GetAroundHelpersUseCaseInjector;
import com.allania.use_cases.location.di.LocationUseCasesModule;
import com.allania.use_cases.location.di.UpdateLocationUseCaseInjector;
import com.allania.use_cases.registration.di.RegistrationUseCasesModule;
import com.allania.use_cases.user.di.UserUseCasesModule;
import com.allania.use_cases.user.di.injectors.GetCurrentProfileUseCaseInjector;
import com.allania.utility.helper.ContactHelper;
import com.allania.view.v4.FeedMyActivitiesView_GeneratedInjector;
import com.allania.view.v4.PersonActivitiesView_GeneratedInjector;
import com.allania.view.v4.PersonHeaderView_GeneratedInjector;
import com.allania.view.v4.TabMusketeersHeaderView_GeneratedInjector;
import com.allania.view.v4.feed.TrustFeedUserItemView_GeneratedInjector;
import com.allania.view.v4.item.PublicEventItemView_GeneratedInjector;
import com.allania.widget.CreateEmergencyWidget_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace. Everything of use is a nested interface or abstract class that Dagger reads,
 * and nothing here holds state at run time.
 */
public final class MApp_HiltComponents {
  /**
   * Private so the holder is never instantiated; all members are static nested types.
   */
  private MApp_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = MApp_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /* Binding Builder for ServiceC */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ActivityRetainedC is its child. The bound builder is what the
   * activity-retained manager reads through the HiltWrapper
   * ActivityRetainedComponentBuilderEntryPoint that SingletonC extends.
   */
  @dagger.Module(
      subcomponents = MApp_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /* Binding Builder for ActivityRetainedC */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, not the root, so every ActivityC sees the retained bindings,
   * including the view model key modules, on top of the singleton ones. Its builder is reached
   * through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = MApp_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /* Binding Builder for ActivityC */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC. View model
   * bindings can therefore use retained and singleton bindings but never anything bound only
   * inside an activity or fragment.
   */
  @dagger.Module(
      subcomponents = MApp_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /* Binding Builder for ViewModelC */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a view injected through ViewC sees activity, retained and singleton
   * bindings but no fragment bindings. Views that need fragment bindings must go through
   * ViewWithFragmentC instead.
   */
  @dagger.Module(
      subcomponents = MApp_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /* Binding Builder for ViewC */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC. FragmentC is built from a fragment's host activity component, reached
   * through FragmentComponentBuilderEntryPoint, so a fragment can use everything its activity can.
   */
  @dagger.Module(
      subcomponents = MApp_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /* Binding Builder for FragmentC */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so a view built in a fragment's context sees that fragment's bindings.
   * The builder is exposed through ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
   */
  @dagger.Module(
      subcomponents = MApp_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /* Binding Builder for ViewWithFragmentC */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          ApiModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          EmergencyUseCasesModule.class,
          LearningUseCasesModule.class,
          EventsUseCasesModule.class,
          FeedUseCasesModule.class,
          GeneralCasesModule.class,
          RegistrationUseCasesModule.class,
          LocationUseCasesModule.class,
          UserUseCasesModule.class,
          ApplicationContextModule.class,
          com.allania.location.LocationModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocationModule.class,
          MoshiModule.class,
          MiscModule.class,
          RoomModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MApp_GeneratedInjector,
      AnalyticsInjector,
      FeedRepositoryInjector,
      NotificationRepositoryInjector,
      ProfileInjector,
      UserRepositoryInjector,
      PreferencesInjector,
      HiltWrapper_AllaniaReceiver_ConnectivityThread_ProfileInterface,
      EventRepositoryInjector,
      LearningRepositoryInjector,
      LocationRepositoryInjector,
      com.allania.repository.notification.NotificationRepositoryInjector,
      AdditionalRepositoryInjector,
      CurrentEventInjector,
      GetActivityUseCaseInjector,
      GetChatMessagesUseCaseInjector,
      GetEmergencyUseCaseInjector,
      InviteActivityUseCaseInjector,
      JoinEventUseCaseInjector,
      RejectEmergencyUseCaseInjector,
      GetCurrentUserEventsUseCaseInjector,
      GetFeedUseCaseInjector,
      SetLikedUseCaseInjector,
      TrustFeedUserUseCaseInjector,
      GetAroundHelpersUseCaseInjector,
      UpdateLocationUseCaseInjector,
      GetCurrentProfileUseCaseInjector,
      ContactHelper.ProfileInterface,
      CreateEmergencyWidget_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC with no modules of its own. The four services injected here can only get
   * bindings that SingletonC provides, plus the Service instance the builder binds.
   */
  @Subcomponent
  public abstract static class ServiceC implements LocationService_GeneratedInjector,
      FCMService_GeneratedInjector,
      CyclicService_GeneratedInjector,
      WebSocketService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Extends ServiceComponentBuilder, whose service and build methods Dagger implements. It is
     * the type bound in ServiceCBuilderModule, which makes it reachable from
     * ServiceComponentManager.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each view model appears twice: its KeyModule here and its BindsModule in ViewModelC. The two
   * lists hold the same twelve view models. Keys sit at the retained level so the activity and
   * fragment factories can tell which view models Hilt can build before any ViewModelC exists. The
   * LifecycleModule wrapper supplies the retained lifecycle exposed through
   * ActivityRetainedLifecycleEntryPoint.
   */
  @Subcomponent(
      modules = {
          AccountsViewModel_HiltModules.KeyModule.class,
          CoachingViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EmergencyViewModel_HiltModules.KeyModule.class,
          EventsViewModel_HiltModules.KeyModule.class,
          FeedViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LearningClassViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ModulesViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          SocialEventsModel_HiltModules.KeyModule.class,
          UserEngagementViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder, the type bound in ActivityRetainedCBuilderModule
    // and handed out through the root's entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Holds the BindsModule half of each view model. HiltViewModelFactory reads the resulting
   * providers through ViewModelFactoriesEntryPoint. A view model listed here without its KeyModule
   * in ActivityRetainedC, or the reverse, leaves the two halves out of step.
   */
  @Subcomponent(
      modules = {
          AccountsViewModel_HiltModules.BindsModule.class,
          CoachingViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EmergencyViewModel_HiltModules.BindsModule.class,
          EventsViewModel_HiltModules.BindsModule.class,
          FeedViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LearningClassViewModel_HiltModules.BindsModule.class,
          ModulesViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          SocialEventsModel_HiltModules.BindsModule.class,
          UserEngagementViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Extends ViewModelComponentBuilder, the type bound in ViewModelCBuilderModule, so the view
    // model factory can build ViewModelC from ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Nine activities are injected here. The DefaultViewModelFactories and HiltViewModelFactory
   * entry points let an activity get a factory that combines the retained view model keys with
   * ViewModelC. The FragmentComponent and ViewComponent builder entry points hand out the two
   * child builders installed through FragmentCBuilderModule and ViewCBuilderModule.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements BActivity_GeneratedInjector,
      ContainerActivity_GeneratedInjector,
      RotatingContainerActivity_GeneratedInjector,
      DispatchActivity_GeneratedInjector,
      EmergencyActivity_GeneratedInjector,
      EventInviteActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      LearningActivity_GeneratedInjector,
      RegistrationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends ActivityComponentBuilder, whose activity method binds the Activity instance before
    // build.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Dialogs are injected here alongside fragments, so each needs a host activity whose ActivityC
   * exists first. DefaultViewModelFactories.FragmentEntryPoint gives fragments their view model
   * factory, and the ViewWithFragment entry point exposes the only child builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BDialog_GeneratedInjector,
      Call4HelpDialog_GeneratedInjector,
      BaseFragment_GeneratedInjector,
      BFragment_GeneratedInjector,
      NewTabHomeFragment_GeneratedInjector,
      AccountsFragment_GeneratedInjector,
      DefibrillatorFragment_GeneratedInjector,
      EmergencyFragment_GeneratedInjector,
      MapFragment_GeneratedInjector,
      ResolveEventFragment_GeneratedInjector,
      BChatFragment_GeneratedInjector,
      ChatFragment_GeneratedInjector,
      InviteOtherFragment_GeneratedInjector,
      TrainingFragment_GeneratedInjector,
      EventsFragment_GeneratedInjector,
      FeedFragment_GeneratedInjector,
      HelpersPlusTrainingFragment_GeneratedInjector,
      TabHelpersPlusFragment_GeneratedInjector,
      ExamResultFragment_GeneratedInjector,
      LearningPageFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      ProfileGainsFragment_GeneratedInjector,
      ProfileGeneralFragment_GeneratedInjector,
      TabProfileFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      OnboardingFragment_GeneratedInjector,
      AuthCodeFragment_GeneratedInjector,
      HelpersPlusFragment_GeneratedInjector,
      PermissionsFragment_GeneratedInjector,
      PhoneFragment_GeneratedInjector,
      UserDataFragment_GeneratedInjector,
      TrustCircleFragment_GeneratedInjector,
      TrustCircleMainFragment_GeneratedInjector,
      MyPhoneContactsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends FragmentComponentBuilder, whose fragment method binds the Fragment instance before
    // build.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * No modules; the six views injected here see only activity-level and wider bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements FeedMyActivitiesView_GeneratedInjector,
      PersonActivitiesView_GeneratedInjector,
      PersonHeaderView_GeneratedInjector,
      TabMusketeersHeaderView_GeneratedInjector,
      TrustFeedUserItemView_GeneratedInjector,
      PublicEventItemView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * Extends ViewComponentBuilder, whose view method binds the View before build.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Has no injectors of its own yet and adds nothing but a scope level under FragmentC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extends ViewWithFragmentComponentBuilder, the type bound in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
