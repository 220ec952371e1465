/*
 * Binds the item_training_type layout: a CardView root holding a Material
 * CircularProgressIndicator, a RecyclerView, two images, a LinearLayout and a text view. Instances
 * come only from bind, which both inflate methods call after inflating. bind resolves six ids in a
 * fixed order and throws a NullPointerException naming the first one that is absent. The binding
 * only stores references, so setting the RecyclerView's adapter and layout manager and the
 * indicator's progress is left to the code that holds it.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.allania.R;

public final class ItemTrainingTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found under category_progress. The view declared under that id must be this indicator class or
   * a subclass, or the assignment of the findChildViewById result in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator categoryProgress;

  /**
   * Found under classes_recycler and handed out unconfigured; nothing here sets an adapter or a
   * layout manager.
   */
  @NonNull
  public final RecyclerView classesRecycler;

  @NonNull
  public final ImageView expandCollapseArrow;

  @NonNull
  public final ImageView finishedIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemText;

  /**
   * Private; bind is the only caller, so every argument is already known to be non-null.
   */
  private ItemTrainingTypeBinding(@NonNull CardView rootView,
      @NonNull CircularProgressIndicator categoryProgress,
      @NonNull RecyclerView classesRecycler, @NonNull ImageView expandCollapseArrow,
      @NonNull ImageView finishedIcon, @NonNull LinearLayout itemLayout,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.categoryProgress = categoryProgress;
    this.classesRecycler = classesRecycler;
    this.expandCollapseArrow = expandCollapseArrow;
    this.finishedIcon = finishedIcon;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_training_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Because id is reassigned before each lookup, a break leaves it at the id that failed. For
    // example, if the first three views are found but finished_icon is absent, finished_icon is
    // reported.
    missingId: {
      id = R.id.category_progress;
      CircularProgressIndicator categoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (categoryProgress == null) {
        break missingId;
      }

      id = R.id.classes_recycler;
      RecyclerView classesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classesRecycler == null) {
        break missingId;
      }

      id = R.id.expand_collapse_arrow;
      ImageView expandCollapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseArrow == null) {
        break missingId;
      }

      id = R.id.finished_icon;
      ImageView finishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishedIcon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The CardView cast comes last, after all six lookups have succeeded.
      return new ItemTrainingTypeBinding((CardView) rootView, categoryProgress, classesRecycler,
          expandCollapseArrow, finishedIcon, itemLayout, itemText);
    }
    // Only a break reaches here, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
