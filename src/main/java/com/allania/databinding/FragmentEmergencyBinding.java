/*
 * Gives typed, non-null references to the views of the fragment_emergency layout so callers need
 * no lookups of their own. Both inflate overloads build the layout root and pass it to bind. bind
 * looks up each required child by id in a fixed order and throws naming the first one missing.
 * Otherwise it hands all twelve views, with the root, to the private constructor. Every field is
 * final and set once, so the object only mirrors the view tree it was bound to.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.EmergencyAboutView;

public final class FragmentEmergencyBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final RelativeLayout efBottom;

  @NonNull
  public final ImageView efEmergencyButton;

  @NonNull
  public final TextView efEmergencyStatus;

  @NonNull
  public final TextView efExtremeCall;

  @NonNull
  public final EmergencyAboutView efMessageView;

  @NonNull
  public final ImageView efMic;

  @NonNull
  public final ImageView efMyLocation;

  @NonNull
  public final FrameLayout flButtonFinish;

  @NonNull
  public final FrameLayout flButtonInvite;

  @NonNull
  public final ImageView ivMapType;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private FragmentEmergencyBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonFinish,
      @NonNull Button buttonInvite, @NonNull RelativeLayout efBottom,
      @NonNull ImageView efEmergencyButton, @NonNull TextView efEmergencyStatus,
      @NonNull TextView efExtremeCall, @NonNull EmergencyAboutView efMessageView,
      @NonNull ImageView efMic, @NonNull ImageView efMyLocation, @NonNull FrameLayout flButtonFinish,
      @NonNull FrameLayout flButtonInvite, @NonNull ImageView ivMapType) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.buttonInvite = buttonInvite;
    this.efBottom = efBottom;
    this.efEmergencyButton = efEmergencyButton;
    this.efEmergencyStatus = efEmergencyStatus;
    this.efExtremeCall = efExtremeCall;
    this.efMessageView = efMessageView;
    this.efMic = efMic;
    this.efMyLocation = efMyLocation;
    this.flButtonFinish = flButtonFinish;
    this.flButtonInvite = flButtonInvite;
    this.ivMapType = ivMapType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and its layout attributes have no
    // container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params without attaching
    // it. Inflating with true would return the parent rather than the layout root that bind needs.
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmergencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while success
    // returns from inside it. The code after the block therefore runs only on failure, and id
    // still holds the id that was not found.
    missingId: {
      id = R.id.button_finish;
      // findChildViewById returns null when no matching view exists. The result is cast by
      // assigning it to Button, so a view with this id but another type raises ClassCastException
      // instead of reaching the null check.
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_invite;
      Button buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.ef_bottom;
      RelativeLayout efBottom = ViewBindings.findChildViewById(rootView, id);
      if (efBottom == null) {
        break missingId;
      }

      id = R.id.ef_emergency_button;
      ImageView efEmergencyButton = ViewBindings.findChildViewById(rootView, id);
      if (efEmergencyButton == null) {
        break missingId;
      }

      id = R.id.ef_emergency_status;
      TextView efEmergencyStatus = ViewBindings.findChildViewById(rootView, id);
      if (efEmergencyStatus == null) {
        break missingId;
      }

      id = R.id.ef_extreme_call;
      TextView efExtremeCall = ViewBindings.findChildViewById(rootView, id);
      if (efExtremeCall == null) {
        break missingId;
      }

      id = R.id.ef_message_view;
      EmergencyAboutView efMessageView = ViewBindings.findChildViewById(rootView, id);
      if (efMessageView == null) {
        break missingId;
      }

      id = R.id.ef_mic;
      ImageView efMic = ViewBindings.findChildViewById(rootView, id);
      if (efMic == null) {
        break missingId;
      }

      id = R.id.ef_my_location;
      ImageView efMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (efMyLocation == null) {
        break missingId;
      }

      id = R.id.fl_button_finish;
      FrameLayout flButtonFinish = ViewBindings.findChildViewById(rootView, id);
      if (flButtonFinish == null) {
        break missingId;
      }

      id = R.id.fl_button_invite;
      FrameLayout flButtonInvite = ViewBindings.findChildViewById(rootView, id);
      if (flButtonInvite == null) {
        break missingId;
      }

      id = R.id.iv_map_type;
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new FragmentEmergencyBinding((RelativeLayout) rootView, buttonFinish, buttonInvite,
          efBottom, efEmergencyButton, efEmergencyStatus, efExtremeCall, efMessageView, efMic,
          efMyLocation, flButtonFinish, flButtonInvite, ivMapType);
    }
    // Example: with button_finish found and button_invite absent, the block exits with id equal to
    // R.id.button_invite. getResourceName then yields its package:id/button_invite name, and no
    // later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
