/*
 * Gives typed access to the seven children of item_module: texts for name, description and
 * progress, three ImageViews and a Material LinearProgressIndicator, all under a LinearLayout
 * root. Both inflate overloads delegate to bind, which looks up the children one after another and
 * throws on the first absent one, so no partly filled binding is ever built.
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
 * Binding for R.layout.item_module.
 */
public final class ItemModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView learningHat;

  @NonNull
  public final LinearProgressIndicator learningProgress;

  @NonNull
  public final ImageView medalImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView passedImage;

  @NonNull
  public final TextView progressText;

  /**
   * Parameters arrive in the same order as the lookups in bind; the constructor is private, so
   * bind is the only way to obtain an instance.
   */
  private ItemModuleBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView learningHat, @NonNull LinearProgressIndicator learningProgress,
      @NonNull ImageView medalImage, @NonNull TextView name, @NonNull ImageView passedImage,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.description = description;
    this.learningHat = learningHat;
    this.learningProgress = learningProgress;
    this.medalImage = medalImage;
    this.name = name;
    this.passedImage = passedImage;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is description, learning_hat, learning_progress, medal_image, name,
    // passed_image, progress_text; if both medal_image and passed_image are missing, the exception
    // names medal_image because it is tried first.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.learning_hat;
      ImageView learningHat = ViewBindings.findChildViewById(rootView, id);
      if (learningHat == null) {
        break missingId;
      }

      id = R.id.learning_progress;
      // The generic result is cast to the declared type on assignment, so a learning_progress view
      // of a different class throws ClassCastException here rather than yielding null.
      LinearProgressIndicator learningProgress = ViewBindings.findChildViewById(rootView, id);
      if (learningProgress == null) {
        break missingId;
      }

      id = R.id.medal_image;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.passed_image;
      ImageView passedImage = ViewBindings.findChildViewById(rootView, id);
      if (passedImage == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ItemModuleBinding((LinearLayout) rootView, description, learningHat,
          learningProgress, medalImage, name, passedImage, progressText);
    }
    // getResourceName turns the integer id into a readable package:id/name string for the message;
    // it is only called on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
