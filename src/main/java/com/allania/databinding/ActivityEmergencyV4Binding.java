/*
 * Holds the emergency screen's views under a FrameLayout root: a FrameLayout container and the
 * FragmentContainerView for the map. inflate adds the root to parent only on request, then passes
 * it to bind. bind throws NullPointerException naming the first id it cannot find.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.activity_emergency_v4.
 */
public final class ActivityEmergencyV4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FragmentContainerView mapFragment;

  private ActivityEmergencyV4Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FragmentContainerView mapFragment) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mapFragment = mapFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_emergency_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyV4Binding bind(@NonNull View rootView) {
    // id keeps the last id tried; after a break it names the missing view for the message.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Looked up after fragment_container, so if both are missing the error names
      // fragment_container.
      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here.
      return new ActivityEmergencyV4Binding((FrameLayout) rootView, fragmentContainer, mapFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
