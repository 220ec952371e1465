/*
 * Binds learning_page_section, whose root ConstraintLayout is also exposed as itemLayout, so both
 * fields refer to the same object. bind does no child lookups: it only rejects a null view and
 * casts it, throwing ClassCastException when the root is not a ConstraintLayout.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allania.R;

/**
 * Binding for R.layout.learning_page_section.
 */
public final class LearningPageSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  private LearningPageSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearningPageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearningPageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learning_page_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearningPageSectionBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no lookup runs that would otherwise fail; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and itemLayout are the same view, so getRoot() == itemLayout holds for every
    // binding.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    return new LearningPageSectionBinding((ConstraintLayout) rootView, itemLayout);
  }
}
