/*
 * Wraps the item_profile_assistance layout so callers reach its views as typed fields instead of
 * by ID lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * each required child in a fixed order and wraps the three included sections in nested
 * ItemProfileTrainingCategoryBinding objects before building the instance. Because bind returns
 * only after every lookup succeeds, every field of a constructed instance is non-null and never
 * changes; a missing view ends in an exception instead.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.allania.R;

public final class ItemProfileAssistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView affectedLivesSum;

  @NonNull
  public final ItemProfileTrainingCategoryBinding emotionalInclude;

  @NonNull
  public final FlexboxLayout medalsLayout;

  @NonNull
  public final ItemProfileTrainingCategoryBinding physicalInclude;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ItemProfileTrainingCategoryBinding violenceInclude;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found under the root.
   */
  private ItemProfileAssistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView affectedLivesSum, @NonNull ItemProfileTrainingCategoryBinding emotionalInclude,
      @NonNull FlexboxLayout medalsLayout, @NonNull ItemProfileTrainingCategoryBinding physicalInclude,
      @NonNull TextView title, @NonNull LinearLayout topLayout,
      @NonNull ItemProfileTrainingCategoryBinding violenceInclude) {
    this.rootView = rootView;
    this.affectedLivesSum = affectedLivesSum;
    this.emotionalInclude = emotionalInclude;
    this.medalsLayout = medalsLayout;
    this.physicalInclude = physicalInclude;
    this.title = title;
    this.topLayout = topLayout;
    this.violenceInclude = violenceInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_* attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params are built for it. Passing false keeps the
    // inflater from attaching, so the call returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_profile_assistance, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAssistanceBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. If both medals_layout and title were absent, the break after
    // medals_layout leaves id at R.id.medals_layout, so only that view is named.
    missingId: {
      id = R.id.affected_lives_sum;
      TextView affectedLivesSum = ViewBindings.findChildViewById(rootView, id);
      if (affectedLivesSum == null) {
        break missingId;
      }

      id = R.id.emotional_include;
      // Typed as a plain View because the include's root is passed straight to the nested
      // binding's bind.
      View emotionalInclude = ViewBindings.findChildViewById(rootView, id);
      if (emotionalInclude == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind leaves this method directly and does not go
      // through the missingId path.
      ItemProfileTrainingCategoryBinding binding_emotionalInclude = ItemProfileTrainingCategoryBinding.bind(emotionalInclude);

      id = R.id.medals_layout;
      FlexboxLayout medalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalsLayout == null) {
        break missingId;
      }

      id = R.id.physical_include;
      View physicalInclude = ViewBindings.findChildViewById(rootView, id);
      if (physicalInclude == null) {
        break missingId;
      }
      ItemProfileTrainingCategoryBinding binding_physicalInclude = ItemProfileTrainingCategoryBinding.bind(physicalInclude);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.violence_include;
      View violenceInclude = ViewBindings.findChildViewById(rootView, id);
      if (violenceInclude == null) {
        break missingId;
      }
      ItemProfileTrainingCategoryBinding binding_violenceInclude = ItemProfileTrainingCategoryBinding.bind(violenceInclude);

      // The cast assumes the layout's root is a ConstraintLayout. A different root type fails here
      // with ClassCastException, even after every child was found.
      return new ItemProfileAssistanceBinding((ConstraintLayout) rootView, affectedLivesSum,
          binding_emotionalInclude, medalsLayout, binding_physicalInclude, title, topLayout,
          binding_violenceInclude);
    }
    // This is reached only by a break, with id still holding the lookup that failed. The message
    // therefore names the first missing view in lookup order, in package:type/entry form, for
    // example com.allania:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
