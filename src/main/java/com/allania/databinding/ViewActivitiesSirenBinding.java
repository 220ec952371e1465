/*
 * Binds view_activities_siren, a LinearLayout carrying the imageSiren ImageView and the
 * ongoingActivities TextView. Inflation always produces a detached root that is optionally added
 * to the given parent and then passed to bind, which requires both children to exist before
 * constructing the binding.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.view_activities_siren.
 */
public final class ViewActivitiesSirenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSiren;

  @NonNull
  public final TextView ongoingActivities;

  private ViewActivitiesSirenBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSiren,
      @NonNull TextView ongoingActivities) {
    this.rootView = rootView;
    this.imageSiren = imageSiren;
    this.ongoingActivities = ongoingActivities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivitiesSirenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivitiesSirenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The ids looked up in bind must exist in this layout file, or every inflate call throws.
    View root = inflater.inflate(R.layout.view_activities_siren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivitiesSirenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_siren is tried first, so if both children are absent the exception names
      // image_siren, not ongoing_activities.
      id = R.id.image_siren;
      ImageView imageSiren = ViewBindings.findChildViewById(rootView, id);
      if (imageSiren == null) {
        break missingId;
      }

      id = R.id.ongoing_activities;
      TextView ongoingActivities = ViewBindings.findChildViewById(rootView, id);
      if (ongoingActivities == null) {
        break missingId;
      }

      // The constructor is private, so this line, reached only after both lookups succeeded, is
      // the sole place an instance is created.
      return new ViewActivitiesSirenBinding((LinearLayout) rootView, imageSiren, ongoingActivities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
