/*
 * Binds the view_helpers_arround layout, a LinearLayout root with two required TextViews. inflate
 * builds the layout and calls bind, which finds both children by id in a fixed order. The binding
 * is constructed only if neither child is missing.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ViewHelpersArroundBinding implements ViewBinding {
  /**
   * Returned by getRoot; both TextView fields are descendants of it, found in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpersNumber;

  @NonNull
  public final TextView inYourArea;

  private ViewHelpersArroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView helpersNumber, @NonNull TextView inYourArea) {
    this.rootView = rootView;
    this.helpersNumber = helpersNumber;
    this.inYourArea = inYourArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpersArroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpersArroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to get matching LayoutParams. The call returns the new root, which is
    // attached by hand when attachToParent is true, and parent is then required.
    View root = inflater.inflate(R.layout.view_helpers_arround, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpersArroundBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break means a lookup returned null, and id then names it. With
    // helpers_number present and in_your_area absent, the exception names in_your_area.
    missingId: {
      id = R.id.helpers_number;
      TextView helpersNumber = ViewBindings.findChildViewById(rootView, id);
      if (helpersNumber == null) {
        break missingId;
      }

      id = R.id.in_your_area;
      TextView inYourArea = ViewBindings.findChildViewById(rootView, id);
      if (inYourArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ViewHelpersArroundBinding((LinearLayout) rootView, helpersNumber, inYourArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
