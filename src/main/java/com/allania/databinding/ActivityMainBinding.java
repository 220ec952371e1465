/*
 * Holds the main screen's views under a DrawerLayout root: the drawer, navigation view, tab
 * layout, MViewPager, the community header and three included layouts. Each included layout is
 * wrapped in its own binding. inflate adds the root to parent only on request and hands it to
 * bind. bind looks the ids up in field order and stops at the first missing one. Included layouts
 * are found as plain Views and then bound, so their own required children are checked as well.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.allania.R;
import com.allania.view.v4.MViewPager;

/**
 * Binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the binding of the included layout, not a View; its child views are reached through
   * it.
   */
  @NonNull
  public final ViewActivitiesSirenBinding actividadesSiren;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final TextView communityName;

  /**
   * This is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewHelpFloatingBinding floatingBtnView;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final FrameLayout layoutMore;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewNotificationsBellBinding notivicationsBell;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MViewPager viewPager;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewActivitiesSirenBinding actividadesSiren, @NonNull ImageView btnMore,
      @NonNull LinearLayout communityLayout, @NonNull TextView communityName,
      @NonNull DrawerLayout drawerLayout, @NonNull ViewHelpFloatingBinding floatingBtnView,
      @NonNull ImageView imageBrand, @NonNull FrameLayout layoutMore,
      @NonNull NavigationView navView, @NonNull ViewNotificationsBellBinding notivicationsBell,
      @NonNull TabLayout tabLayout, @NonNull MViewPager viewPager) {
    this.rootView = rootView;
    this.actividadesSiren = actividadesSiren;
    this.btnMore = btnMore;
    this.communityLayout = communityLayout;
    this.communityName = communityName;
    this.drawerLayout = drawerLayout;
    this.floatingBtnView = floatingBtnView;
    this.imageBrand = imageBrand;
    this.layoutMore = layoutMore;
    this.navView = navView;
    this.notivicationsBell = notivicationsBell;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; the addView below attaches, and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.actividades_siren;
      View actividadesSiren = ViewBindings.findChildViewById(rootView, id);
      if (actividadesSiren == null) {
        break missingId;
      }
      // Binding the include can itself throw NullPointerException for a view missing inside it. In
      // that case the message names the inner id, not actividades_siren.
      ViewActivitiesSirenBinding binding_actividadesSiren = ViewActivitiesSirenBinding.bind(actividadesSiren);

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.community_layout;
      LinearLayout communityLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityLayout == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      // No lookup is done here; the cast throws ClassCastException if the root is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.floating_btn_view;
      View floatingBtnView = ViewBindings.findChildViewById(rootView, id);
      if (floatingBtnView == null) {
        break missingId;
      }
      // Like the siren include, this binds the included layout and checks its own required views.
      ViewHelpFloatingBinding binding_floatingBtnView = ViewHelpFloatingBinding.bind(floatingBtnView);

      id = R.id.image_brand;
      ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      id = R.id.layout_more;
      FrameLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.notivications_bell;
      View notivicationsBell = ViewBindings.findChildViewById(rootView, id);
      if (notivicationsBell == null) {
        break missingId;
      }
      // Done only after the null check, since a nested bind on a null view would fail inside the
      // other binding.
      ViewNotificationsBellBinding binding_notivicationsBell = ViewNotificationsBellBinding.bind(notivicationsBell);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and drawerLayout are the same
      // object.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_actividadesSiren, btnMore,
          communityLayout, communityName, drawerLayout, binding_floatingBtnView, imageBrand,
          layoutMore, navView, binding_notivicationsBell, tabLayout, viewPager);
    }
    // id is the last one tried, for example R.id.tab_layout when only the tab layout is missing.
    // Failures inside an include never reach this line, because the nested bind throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
