/*
 * Gives typed, non-null access to the seven child views of the defibrillators_dialog layout under
 * its ConstraintLayout root: four TextViews, a Button and two ImageViews. The inflate overloads
 * create the view tree and hand it to bind. bind resolves the ids in field order and throws on the
 * first one absent, so a returned binding has every field set.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class DefibrillatorsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Typed as Button, so the view with id call must be a Button or subclass; the generic result of
   * findChildViewById is cast at its assignment in bind, which throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final Button call;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openHours;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ImageView phoneImage;

  /**
   * Private: instances come only from bind, after all seven lookups succeed.
   */
  private DefibrillatorsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull Button call, @NonNull ImageView mapImage,
      @NonNull TextView name, @NonNull TextView openHours, @NonNull TextView phone,
      @NonNull ImageView phoneImage) {
    this.rootView = rootView;
    this.address = address;
    this.call = call;
    this.mapImage = mapImage;
    this.name = name;
    this.openHours = openHours;
    this.phone = phone;
    this.phoneImage = phoneImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefibrillatorsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefibrillatorsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false; parent only shapes the root's layout params, and the
    // explicit addView below does the attaching, so the binding's root is the inflated view either
    // way.
    View root = inflater.inflate(R.layout.defibrillators_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefibrillatorsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If address is missing, the block is left at once with id set to R.id.address, and none of
      // the later six lookups run.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.call;
      Button call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openHours;
      TextView openHours = ViewBindings.findChildViewById(rootView, id);
      if (openHours == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneImage;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a view tree whose top is another class ends
      // with ClassCastException instead of the missing-id exception.
      return new DefibrillatorsDialogBinding((ConstraintLayout) rootView, address, call, mapImage,
          name, openHours, phone, phoneImage);
    }
    // Reached only by a break; id holds the first missing id, and getResourceName gives it in
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
