/*
 * Binds the fragment_exam_result layout, a ConstraintLayout root with ten required child views, to
 * public final fields. The inflate overloads create the view tree and call bind. bind checks each
 * id in declaration order and throws at the first view it cannot find; otherwise it builds the
 * binding through the private constructor. Nothing is cached between calls, so each successful
 * inflate or bind creates a new binding object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentExamResultBinding implements ViewBinding {
  /**
   * Exposed only via getRoot, typed as ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView examIcon;

  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView notification2;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView pointsAdd;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView topBtn;

  @NonNull
  public final TextView yourPoints;

  /**
   * Only bind calls this, passing views that have all been found; the fields keep these exact
   * references.
   */
  private FragmentExamResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull TextView captionText, @NonNull ImageView examIcon,
      @NonNull TextView notification, @NonNull TextView notification2, @NonNull TextView points,
      @NonNull TextView pointsAdd, @NonNull LinearLayout textLayout, @NonNull TextView topBtn,
      @NonNull TextView yourPoints) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.captionText = captionText;
    this.examIcon = examIcon;
    this.notification = notification;
    this.notification2 = notification2;
    this.points = points;
    this.pointsAdd = pointsAdd;
    this.textLayout = textLayout;
    this.topBtn = topBtn;
    this.yourPoints = yourPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent to
    // derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater so that this call returns
    // the layout root, not parent. A non-null parent has to be supplied whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_exam_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Control cannot fall off the end of this block, since its last statement returns, so the
    // lines after it run only after a break.
    missingId: {
      id = R.id.bottom_btn;
      // A null here means no view with bottom_btn was found under the root. A view of a
      // non-TextView type would instead throw ClassCastException on assignment.
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.exam_icon;
      ImageView examIcon = ViewBindings.findChildViewById(rootView, id);
      if (examIcon == null) {
        break missingId;
      }

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification2;
      TextView notification2 = ViewBindings.findChildViewById(rootView, id);
      if (notification2 == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_add;
      TextView pointsAdd = ViewBindings.findChildViewById(rootView, id);
      if (pointsAdd == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.top_btn;
      TextView topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.your_points;
      TextView yourPoints = ViewBindings.findChildViewById(rootView, id);
      if (yourPoints == null) {
        break missingId;
      }

      // All ten lookups passed; the root cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new FragmentExamResultBinding((ConstraintLayout) rootView, bottomBtn, captionText,
          examIcon, notification, notification2, points, pointsAdd, textLayout, topBtn, yourPoints);
    }
    // Example: a layout lacking notification2 but having the four ids before it leaves id at
    // R.id.notification2. getResourceName turns that into a package:id/notification2 name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
