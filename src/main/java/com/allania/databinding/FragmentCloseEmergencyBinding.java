/*
 * Wraps the views of the fragment_close_emergency layout in one object with a typed field for
 * each: a LinearLayout root, two TextViews, six RadioButtons, a RadioGroup and an EditText. Both
 * inflate overloads end in bind. bind finds each required child by id and calls the private
 * constructor only after every lookup has succeeded. One missing view stops binding with a
 * NullPointerException that names its resource, so a half-filled binding is never returned.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentCloseEmergencyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeCancel;

  @NonNull
  public final TextView closeClose;

  @NonNull
  public final RadioButton closeFalseAlarm;

  @NonNull
  public final RadioButton closeHelpMusketeers;

  @NonNull
  public final RadioButton closeHelpOthers;

  @NonNull
  public final RadioButton closeNoHelped;

  @NonNull
  public final RadioButton closeOther;

  @NonNull
  public final EditText closeOtherText;

  @NonNull
  public final RadioGroup closeReason;

  @NonNull
  public final RadioButton closeTraining;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCloseEmergencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeCancel, @NonNull TextView closeClose,
      @NonNull RadioButton closeFalseAlarm, @NonNull RadioButton closeHelpMusketeers,
      @NonNull RadioButton closeHelpOthers, @NonNull RadioButton closeNoHelped,
      @NonNull RadioButton closeOther, @NonNull EditText closeOtherText,
      @NonNull RadioGroup closeReason, @NonNull RadioButton closeTraining) {
    this.rootView = rootView;
    this.closeCancel = closeCancel;
    this.closeClose = closeClose;
    this.closeFalseAlarm = closeFalseAlarm;
    this.closeHelpMusketeers = closeHelpMusketeers;
    this.closeHelpOthers = closeHelpOthers;
    this.closeNoHelped = closeNoHelped;
    this.closeOther = closeOther;
    this.closeOtherText = closeOtherText;
    this.closeReason = closeReason;
    this.closeTraining = closeTraining;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than the View the
   * ViewBinding interface promises.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while attaching is left to the explicit addView below; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_close_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseEmergencyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out of this block on null; the return inside the block
    // means the code after it runs only when a view is missing. Lookups run in a fixed order, so
    // the first absent one is reported: if close_cancel is found but close_close is not, the block
    // exits with id equal to R.id.close_close.
    missingId: {
      id = R.id.close_cancel;
      TextView closeCancel = ViewBindings.findChildViewById(rootView, id);
      if (closeCancel == null) {
        break missingId;
      }

      id = R.id.close_close;
      TextView closeClose = ViewBindings.findChildViewById(rootView, id);
      if (closeClose == null) {
        break missingId;
      }

      id = R.id.close_false_alarm;
      RadioButton closeFalseAlarm = ViewBindings.findChildViewById(rootView, id);
      if (closeFalseAlarm == null) {
        break missingId;
      }

      id = R.id.close_help_musketeers;
      RadioButton closeHelpMusketeers = ViewBindings.findChildViewById(rootView, id);
      if (closeHelpMusketeers == null) {
        break missingId;
      }

      id = R.id.close_help_others;
      RadioButton closeHelpOthers = ViewBindings.findChildViewById(rootView, id);
      if (closeHelpOthers == null) {
        break missingId;
      }

      id = R.id.close_no_helped;
      RadioButton closeNoHelped = ViewBindings.findChildViewById(rootView, id);
      if (closeNoHelped == null) {
        break missingId;
      }

      id = R.id.close_other;
      RadioButton closeOther = ViewBindings.findChildViewById(rootView, id);
      if (closeOther == null) {
        break missingId;
      }

      id = R.id.close_other_text;
      EditText closeOtherText = ViewBindings.findChildViewById(rootView, id);
      if (closeOtherText == null) {
        break missingId;
      }

      id = R.id.close_reason;
      RadioGroup closeReason = ViewBindings.findChildViewById(rootView, id);
      if (closeReason == null) {
        break missingId;
      }

      id = R.id.close_training;
      RadioButton closeTraining = ViewBindings.findChildViewById(rootView, id);
      if (closeTraining == null) {
        break missingId;
      }

      // Reached only when all ten children were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCloseEmergencyBinding((LinearLayout) rootView, closeCancel, closeClose,
          closeFalseAlarm, closeHelpMusketeers, closeHelpOthers, closeNoHelped, closeOther,
          closeOtherText, closeReason, closeTraining);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, which
    // ends in id/close_close in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
