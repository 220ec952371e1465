/*
 * Inflates or wraps the fragment_registration_permissions layout and exposes two SwitchCompat
 * views, phoneSwitch and recordSwitch. bind looks them up under the root in that order and builds
 * the binding only when both are found. Otherwise it throws a NullPointerException whose message
 * names the first id it could not find. The root is cast to LinearLayout, so a layout with another
 * root type fails in bind.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.fragment_registration_permissions.
 */
public final class FragmentRegistrationPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat phoneSwitch;

  @NonNull
  public final SwitchCompat recordSwitch;

  /**
   * Private; the only call is in bind after both switches have been found, so neither field is
   * ever null.
   */
  private FragmentRegistrationPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat phoneSwitch, @NonNull SwitchCompat recordSwitch) {
    this.rootView = rootView;
    this.phoneSwitch = phoneSwitch;
    this.recordSwitch = recordSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards only if attachToParent is true;
    // a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_registration_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if phone_switch is found and record_switch is not, id has just been set to
    // R.id.record_switch, the break exits, and the message ends in that id's resource name, such
    // as one ending in id/record_switch.
    missingId: {
      id = R.id.phone_switch;
      SwitchCompat phoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneSwitch == null) {
        break missingId;
      }

      id = R.id.record_switch;
      // A view under this id of a class other than SwitchCompat fails with ClassCastException at
      // this assignment rather than yielding null.
      SwitchCompat recordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordSwitch == null) {
        break missingId;
      }

      return new FragmentRegistrationPermissionsBinding((LinearLayout) rootView, phoneSwitch,
          recordSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
