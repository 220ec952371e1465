/*
 * Gives typed access to the 29 child views of the person header layout, plus its RelativeLayout
 * root. Both inflate methods build the tree from R.layout.view_person_header and pass the root to
 * bind. bind looks up every child view by id in a fixed order. If all are found, it passes them to
 * the private constructor; at the first absent one it throws an exception naming that id. After
 * construction the fields never change, so a binding always refers to the same view tree it was
 * built from.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.v4.PersonActivitiesView;
import com.allania.view.v4.SkewView;
import com.allania.view.v4.SkillsLayout;
import com.allania.view.v4.VectorRatingBar;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the header's root through
 * getRoot.
 */
public final class ViewPersonHeaderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind only succeeds for a root of that class; getRoot exposes it
   * with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under one layout id and is non-null once bind returns.
   * The declared class must match the view in the layout, or the typed assignment in bind throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Space backgroundGradient;

  @NonNull
  public final SkewView backgroundSkew;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnTrust;

  @NonNull
  public final TextView btnTrustAll;

  /**
   * Declared as plain View, so whatever class the layout uses for divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final PersonActivitiesView layoutActivities;

  @NonNull
  public final LinearLayout layoutCounters;

  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final FrameLayout layoutRatingBar;

  @NonNull
  public final SkillsLayout layoutSkills;

  @NonNull
  public final LinearLayout layoutTrust;

  @NonNull
  public final LinearLayout layoutTrustUser;

  @NonNull
  public final LinearLayout layoutTrustees;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final VectorRatingBar ratingBar;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvCounterEvents;

  @NonNull
  public final TextView tvCounterTrust;

  @NonNull
  public final TextView tvCounterTrustees;

  @NonNull
  public final TextView tvFeedbacks;

  @NonNull
  public final TextView tvHelpersWithCertificate;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvTitleTrust;

  @NonNull
  public final TextView tvTitleTrustees;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes the constructor only non-null views it
   * has already found.
   */
  private ViewPersonHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Space backgroundGradient, @NonNull SkewView backgroundSkew,
      @NonNull ImageView btnEdit, @NonNull TextView btnTrust, @NonNull TextView btnTrustAll,
      @NonNull View divider, @NonNull ImageView ivAvatar, @NonNull ImageView ivInfo,
      @NonNull PersonActivitiesView layoutActivities, @NonNull LinearLayout layoutCounters,
      @NonNull LinearLayout layoutEvents, @NonNull FrameLayout layoutRatingBar,
      @NonNull SkillsLayout layoutSkills, @NonNull LinearLayout layoutTrust,
      @NonNull LinearLayout layoutTrustUser, @NonNull LinearLayout layoutTrustees,
      @NonNull LinearLayout layoutUser, @NonNull VectorRatingBar ratingBar,
      @NonNull Space spaceBottom, @NonNull TextView tvCounterEvents,
      @NonNull TextView tvCounterTrust, @NonNull TextView tvCounterTrustees,
      @NonNull TextView tvFeedbacks, @NonNull TextView tvHelpersWithCertificate,
      @NonNull TextView tvRelationship, @NonNull TextView tvTitleTrust,
      @NonNull TextView tvTitleTrustees, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.backgroundSkew = backgroundSkew;
    this.btnEdit = btnEdit;
    this.btnTrust = btnTrust;
    this.btnTrustAll = btnTrustAll;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.ivInfo = ivInfo;
    this.layoutActivities = layoutActivities;
    this.layoutCounters = layoutCounters;
    this.layoutEvents = layoutEvents;
    this.layoutRatingBar = layoutRatingBar;
    this.layoutSkills = layoutSkills;
    this.layoutTrust = layoutTrust;
    this.layoutTrustUser = layoutTrustUser;
    this.layoutTrustees = layoutTrustees;
    this.layoutUser = layoutUser;
    this.ratingBar = ratingBar;
    this.spaceBottom = spaceBottom;
    this.tvCounterEvents = tvCounterEvents;
    this.tvCounterTrust = tvCounterTrust;
    this.tvCounterTrustees = tvCounterTrustees;
    this.tvFeedbacks = tvFeedbacks;
    this.tvHelpersWithCertificate = tvHelpersWithCertificate;
    this.tvRelationship = tvRelationship;
    this.tvTitleTrust = tvTitleTrust;
    this.tvTitleTrustees = tvTitleTrustees;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the layout's own root, not any parent it was added to, even when inflate attached it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_ attributes into
   * layout params, so they are not applied to the root here.
   */
  @NonNull
  public static ViewPersonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent supplies layout params for the root while
    // inflate still returns the root itself; with true it would return parent, and bind would then
    // look inside the wrong view.
    View root = inflater.inflate(R.layout.view_person_header, parent, false);
    // A true flag with a null parent ends in a NullPointerException on addView, so callers asking
    // to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but it succeeds only for a RelativeLayout that contains all 29 ids;
   * otherwise it throws a NullPointerException naming the first missing id, or a
   * ClassCastException on a type mismatch.
   */
  @NonNull
  public static ViewPersonHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A break leaves this block with id still holding the id just tried, skipping the return and
    // falling through to the throw. For example, if btn_edit and divider are both absent, the
    // search stops at btn_edit, the message names btn_edit, and divider is never looked up.
    missingId: {
      id = R.id.background_gradient;
      // The result type is taken from the local variable it is assigned to; null means no view
      // under rootView carries the id.
      Space backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.background_skew;
      SkewView backgroundSkew = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSkew == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_trust;
      TextView btnTrust = ViewBindings.findChildViewById(rootView, id);
      if (btnTrust == null) {
        break missingId;
      }

      id = R.id.btn_trust_all;
      TextView btnTrustAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTrustAll == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layout_activities;
      PersonActivitiesView layoutActivities = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivities == null) {
        break missingId;
      }

      id = R.id.layout_counters;
      LinearLayout layoutCounters = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounters == null) {
        break missingId;
      }

      id = R.id.layout_events;
      LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvents == null) {
        break missingId;
      }

      id = R.id.layout_rating_bar;
      FrameLayout layoutRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatingBar == null) {
        break missingId;
      }

      id = R.id.layout_skills;
      SkillsLayout layoutSkills = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkills == null) {
        break missingId;
      }

      id = R.id.layout_trust;
      LinearLayout layoutTrust = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrust == null) {
        break missingId;
      }

      id = R.id.layout_trust_user;
      LinearLayout layoutTrustUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrustUser == null) {
        break missingId;
      }

      id = R.id.layout_trustees;
      LinearLayout layoutTrustees = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrustees == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      VectorRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_counter_events;
      TextView tvCounterEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterEvents == null) {
        break missingId;
      }

      id = R.id.tv_counter_trust;
      TextView tvCounterTrust = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterTrust == null) {
        break missingId;
      }

      id = R.id.tv_counter_trustees;
      TextView tvCounterTrustees = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterTrustees == null) {
        break missingId;
      }

      id = R.id.tv_feedbacks;
      TextView tvFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbacks == null) {
        break missingId;
      }

      id = R.id.tv_helpers_with_certificate;
      TextView tvHelpersWithCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpersWithCertificate == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_title_trust;
      TextView tvTitleTrust = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrust == null) {
        break missingId;
      }

      id = R.id.tv_title_trustees;
      TextView tvTitleTrustees = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrustees == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has succeeded, so a root of
      // another class passes all 29 checks and then throws ClassCastException here.
      return new ViewPersonHeaderBinding((RelativeLayout) rootView, backgroundGradient,
          backgroundSkew, btnEdit, btnTrust, btnTrustAll, divider, ivAvatar, ivInfo,
          layoutActivities, layoutCounters, layoutEvents, layoutRatingBar, layoutSkills,
          layoutTrust, layoutTrustUser, layoutTrustees, layoutUser, ratingBar, spaceBottom,
          tvCounterEvents, tvCounterTrust, tvCounterTrustees, tvFeedbacks,
          tvHelpersWithCertificate, tvRelationship, tvTitleTrust, tvTitleTrustees, tvUserInfo,
          tvUserName);
    }
    // Turns the numeric id into its resource name, for example "com.allania:id/btn_edit", so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resolved name, not as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
