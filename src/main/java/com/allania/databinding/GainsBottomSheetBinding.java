/*
 * Inflates or wraps the gains_bottom_sheet layout and exposes six views: the TextViews actionBtn,
 * countOfClasses, explainText and title, the ImageView medal, and a Material
 * LinearProgressIndicator. bind looks up action_btn, count_of_classes, explain_text, medal,
 * progress_bar and title under the root in that order. It builds the binding only when all six are
 * found, otherwise it throws NullPointerException naming the first absent id. Both inflate
 * overloads end in bind, and the root must be a LinearLayout.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.allania.R;

/**
 * Binding for R.layout.gains_bottom_sheet.
 */
public final class GainsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBtn;

  /**
   * A TextView, so any count shown there is set and read as text; this class does no number
   * handling.
   */
  @NonNull
  public final TextView countOfClasses;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final ImageView medal;

  /**
   * Material LinearProgressIndicator, not the framework ProgressBar, even though the id
   * progress_bar is shared with other layouts.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView title;

  /**
   * Private with seven parameters in field order; bind is the sole caller.
   */
  private GainsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBtn,
      @NonNull TextView countOfClasses, @NonNull TextView explainText, @NonNull ImageView medal,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.countOfClasses = countOfClasses;
    this.explainText = explainText;
    this.medal = medal;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GainsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the sheet's root comes back detached, with no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GainsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does so only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.gains_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GainsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, each setting id first. Worked case: if action_btn,
    // count_of_classes and explain_text resolve but medal does not, the break leaves id as
    // R.id.medal and progress_bar and title are never searched.
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.count_of_classes;
      TextView countOfClasses = ViewBindings.findChildViewById(rootView, id);
      if (countOfClasses == null) {
        break missingId;
      }

      id = R.id.explain_text;
      TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic result is inferred as LinearProgressIndicator, so a plain ProgressBar under
      // this id throws ClassCastException here rather than breaking to the error path.
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new GainsBottomSheetBinding((LinearLayout) rootView, actionBtn, countOfClasses,
          explainText, medal, progressBar, title);
    }
    // The message uses the resource name of the id that caused the break, such as one ending in
    // id/medal, rather than the int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
