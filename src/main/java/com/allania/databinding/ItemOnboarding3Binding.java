/*
 * Binds item_onboarding_3, a FrameLayout whose only required child is the points TextView. bind
 * succeeds when that child is found and the root is a FrameLayout; otherwise it throws, a missing
 * child as a NullPointerException naming points.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.item_onboarding_3.
 */
public final class ItemOnboarding3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView points;

  private ItemOnboarding3Binding(@NonNull FrameLayout rootView, @NonNull TextView points) {
    this.rootView = rootView;
    this.points = points;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still detaching lets the root's layout attributes be resolved against
    // parent's layout type.
    View root = inflater.inflate(R.layout.item_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboarding3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup the labeled block only ever breaks with id equal to R.id.points, so
      // that is the only name the exception can report.
      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      return new ItemOnboarding3Binding((FrameLayout) rootView, points);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
