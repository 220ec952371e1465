/*
 * Binds the item_profile_general layout and exposes twenty public final fields of text views,
 * image views and layouts. Nineteen of them are found by ID lookup. The twentieth, innerLayout, is
 * not looked up: it is the root itself. Both inflate overloads feed their root to bind, which runs
 * the lookups in a fixed order. bind either builds the instance or throws, naming the first
 * missing view. Callers read or update the views through the fields; the binding itself keeps no
 * other state.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ItemProfileGeneralBinding implements ViewBinding {
  /**
   * Reached through getRoot(), which is the same object that innerLayout holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView circleIcon;

  @NonNull
  public final RelativeLayout circleLayout;

  @NonNull
  public final TextView circleText;

  @NonNull
  public final LinearLayout editarLayout;

  @NonNull
  public final ImageView emotionalMedal;

  @NonNull
  public final TextView iTrustNum;

  @NonNull
  public final TextView iTrustText;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind assigns the cast root
   * here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout medalsLayout;

  @NonNull
  public final ImageView physicalMedal;

  @NonNull
  public final TextView points;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView trustMeNum;

  @NonNull
  public final TextView trustMeText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView vbgMedal;

  /**
   * Receives the root twice, once as rootView and once as innerLayout, so both fields end up
   * holding one object.
   */
  private ItemProfileGeneralBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull ImageView avatar, @NonNull ImageView circleIcon,
      @NonNull RelativeLayout circleLayout, @NonNull TextView circleText,
      @NonNull LinearLayout editarLayout, @NonNull ImageView emotionalMedal,
      @NonNull TextView iTrustNum, @NonNull TextView iTrustText, @NonNull ImageView imageView,
      @NonNull ConstraintLayout innerLayout, @NonNull LinearLayout medalsLayout,
      @NonNull ImageView physicalMedal, @NonNull TextView points, @NonNull ImageView rightArrow,
      @NonNull TextView textView4, @NonNull TextView trustMeNum, @NonNull TextView trustMeText,
      @NonNull TextView userName, @NonNull ImageView vbgMedal) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.circleIcon = circleIcon;
    this.circleLayout = circleLayout;
    this.circleText = circleText;
    this.editarLayout = editarLayout;
    this.emotionalMedal = emotionalMedal;
    this.iTrustNum = iTrustNum;
    this.iTrustText = iTrustText;
    this.imageView = imageView;
    this.innerLayout = innerLayout;
    this.medalsLayout = medalsLayout;
    this.physicalMedal = physicalMedal;
    this.points = points;
    this.rightArrow = rightArrow;
    this.textView4 = textView4;
    this.trustMeNum = trustMeNum;
    this.trustMeText = trustMeText;
    this.userName = userName;
    this.vbgMedal = vbgMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not applied and the view is
   * not attached anywhere.
   */
  @NonNull
  public static ItemProfileGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the root rather than the parent. Parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_profile_general, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGeneralBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // If avatar and vbg_medal were both missing, only avatar is named. The break after it skips
    // the seventeen lookups that follow, vbg_medal among them.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.circle_icon;
      ImageView circleIcon = ViewBindings.findChildViewById(rootView, id);
      if (circleIcon == null) {
        break missingId;
      }

      id = R.id.circle_layout;
      RelativeLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.circle_text;
      TextView circleText = ViewBindings.findChildViewById(rootView, id);
      if (circleText == null) {
        break missingId;
      }

      id = R.id.editar_layout;
      LinearLayout editarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editarLayout == null) {
        break missingId;
      }

      id = R.id.emotional_medal;
      ImageView emotionalMedal = ViewBindings.findChildViewById(rootView, id);
      if (emotionalMedal == null) {
        break missingId;
      }

      id = R.id.i_trust_num;
      TextView iTrustNum = ViewBindings.findChildViewById(rootView, id);
      if (iTrustNum == null) {
        break missingId;
      }

      id = R.id.i_trust_text;
      TextView iTrustText = ViewBindings.findChildViewById(rootView, id);
      if (iTrustText == null) {
        break missingId;
      }

      // imageView is the last lookup before the root cast below.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup or null check here. The root is reused, so a root that is not a ConstraintLayout
      // throws ClassCastException at this cast, before the remaining lookups run. That exception
      // does not go through the missingId path.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.medals_layout;
      // medals_layout is a LinearLayout in this layout, while the other bindings shown type the
      // same ID as FlexboxLayout. Each binding searches only under its own root, so the shared ID
      // does not clash.
      LinearLayout medalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalsLayout == null) {
        break missingId;
      }

      id = R.id.physical_medal;
      ImageView physicalMedal = ViewBindings.findChildViewById(rootView, id);
      if (physicalMedal == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.trust_me_num;
      TextView trustMeNum = ViewBindings.findChildViewById(rootView, id);
      if (trustMeNum == null) {
        break missingId;
      }

      id = R.id.trust_me_text;
      TextView trustMeText = ViewBindings.findChildViewById(rootView, id);
      if (trustMeText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vbg_medal;
      ImageView vbgMedal = ViewBindings.findChildViewById(rootView, id);
      if (vbgMedal == null) {
        break missingId;
      }

      // The first argument and innerLayout are the same cast root, so the constructor stores one
      // object in two fields.
      return new ItemProfileGeneralBinding((ConstraintLayout) rootView, age, avatar, circleIcon,
          circleLayout, circleText, editarLayout, emotionalMedal, iTrustNum, iTrustText, imageView,
          innerLayout, medalsLayout, physicalMedal, points, rightArrow, textView4, trustMeNum,
          trustMeText, userName, vbgMedal);
    }
    // Reached only by a break, with id still naming the failed lookup, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix already ends in a space, so concat adds no separator of its own.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
