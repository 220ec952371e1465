/*
 * Binds the views of the activity_registration_new layout to typed fields, so callers reach nine
 * child views and the ConstraintLayout root without their own lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind looks up each child by id in a fixed order,
 * then either builds the binding or throws naming the first id it could not find. A binding never
 * holds a null field, because the private constructor is reached only after every lookup succeeds.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allania.R;

public final class ActivityRegistrationNewBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, exposed through getRoot as a ConstraintLayout; bind casts the
   * given root to that type, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView actionBtn2;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  /**
   * Reached only from bind, after each of the nine lookups returned a non-null view; it stores the
   * references as given and does no checks of its own.
   */
  private ActivityRegistrationNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBtn, @NonNull TextView actionBtn2, @NonNull ImageView backArrow,
      @NonNull LinearLayout footer, @NonNull TextView headerTitle, @NonNull ImageView logo,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionBtn2 = actionBtn2;
    this.backArrow = backArrow;
    this.footer = footer;
    this.headerTitle = headerTitle;
    this.logo = logo;
    this.pager = pager;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true: parent, when
    // given, only supplies layout params, and the view is attached by hand below so that bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_registration_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of the
    // block, id still holds that view's id for the message below; checks run in field order, so if
    // logo and pager are both absent, logo is the one reported.
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_btn2;
      TextView actionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn2 == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ActivityRegistrationNewBinding((ConstraintLayout) rootView, actionBtn,
          actionBtn2, backArrow, footer, headerTitle, logo, pager, progressBar, progressText);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, so a missing logo
    // is reported by a name ending in id/logo rather than by an integer; the local shares the
    // label's name, which Java allows since labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
