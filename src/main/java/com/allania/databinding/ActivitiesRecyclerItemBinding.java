/*
 * Holds typed references to one activities list item's views. Both inflate overloads inflate
 * without attaching, add the root to parent when asked, and end in bind. bind looks up each child
 * id in turn and throws on the first one absent. The root itself serves as itemLayout, so bind
 * needs a LinearLayout root.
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
 * Binding for R.layout.activities_recycler_item.
 */
public final class ActivitiesRecyclerItemBinding implements ViewBinding {
  /**
   * This is the same object as itemLayout; bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityCategory;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView openedBy;

  @NonNull
  public final TextView status;

  private ActivitiesRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityCategory, @NonNull ImageView avatar,
      @NonNull ImageView categoryImage, @NonNull TextView dayText, @NonNull TextView eventType,
      @NonNull LinearLayout itemLayout, @NonNull TextView monthText, @NonNull TextView openedBy,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.activityCategory = activityCategory;
    this.avatar = avatar;
    this.categoryImage = categoryImage;
    this.dayText = dayText;
    this.eventType = eventType;
    this.itemLayout = itemLayout;
    this.monthText = monthText;
    this.openedBy = openedBy;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitiesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitiesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and the addView below does the attaching.
    // attachToParent true with a null parent makes that addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activities_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitiesRecyclerItemBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.activity_category;
      // findChildViewById searches inside rootView's children, so a view nested deeper in the item
      // is found too.
      TextView activityCategory = ViewBindings.findChildViewById(rootView, id);
      if (activityCategory == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      // No lookup is done here: the root is the item layout, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.month_text;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.opened_by;
      TextView openedBy = ViewBindings.findChildViewById(rootView, id);
      if (openedBy == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ActivitiesRecyclerItemBinding((LinearLayout) rootView, activityCategory, avatar,
          categoryImage, dayText, eventType, itemLayout, monthText, openedBy, status);
    }
    // getResourceName gives the full resource name, ending for example in id/status, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // It throws rather than returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
