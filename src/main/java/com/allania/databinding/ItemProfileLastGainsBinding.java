/*
 * Binds the item_profile_last_gains layout, with its flexbox of medals, a see-all text view and a
 * title, to typed fields. The inflate overloads create the view tree and pass the root to bind.
 * bind checks the three children in order and either builds the binding or throws for the first
 * view it cannot find.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.allania.R;

public final class ItemProfileLastGainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout medalsLayout;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ItemProfileLastGainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout medalsLayout, @NonNull TextView seeAllText, @NonNull TextView title) {
    this.rootView = rootView;
    this.medalsLayout = medalsLayout;
    this.seeAllText = seeAllText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLastGainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLastGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the root, not the parent. Parent contributes only the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_profile_last_gains, parent, false);
    // Parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLastGainsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // A root missing see_all_text gets past medals_layout, then breaks with id at
    // R.id.see_all_text, and title is never looked up.
    missingId: {
      id = R.id.medals_layout;
      FlexboxLayout medalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalsLayout == null) {
        break missingId;
      }

      id = R.id.see_all_text;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemProfileLastGainsBinding((ConstraintLayout) rootView, medalsLayout, seeAllText,
          title);
    }
    // Only a break leads here, so id is the lookup that returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
