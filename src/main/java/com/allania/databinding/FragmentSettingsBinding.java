/*
 * Gives typed access to the fragment_settings layout: five SwitchCompat toggles and four TextViews
 * under a FrameLayout root. inflate builds the tree and hands its root to bind. bind resolves the
 * nine children in a fixed order and either returns a fully populated instance or throws naming
 * the first child it could not find. The fields are public and final, so callers read the views
 * directly instead of searching the tree again.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose FrameLayout return type narrows the View that ViewBinding
   * promises.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat scAssistanceRequests;

  @NonNull
  public final SwitchCompat scHelpRequests;

  @NonNull
  public final SwitchCompat scSecurityMessages;

  @NonNull
  public final SwitchCompat scSocialMessages;

  @NonNull
  public final SwitchCompat scTrainingRequests;

  @NonNull
  public final TextView tvCallGroup;

  @NonNull
  public final TextView tvCallGroupValue;

  @NonNull
  public final TextView tvUnitSystem;

  @NonNull
  public final TextView tvUnitSystemValue;

  /**
   * Reached only from bind, after each of the nine arguments has been checked non-null.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat scAssistanceRequests, @NonNull SwitchCompat scHelpRequests,
      @NonNull SwitchCompat scSecurityMessages, @NonNull SwitchCompat scSocialMessages,
      @NonNull SwitchCompat scTrainingRequests, @NonNull TextView tvCallGroup,
      @NonNull TextView tvCallGroupValue, @NonNull TextView tvUnitSystem,
      @NonNull TextView tvUnitSystemValue) {
    this.rootView = rootView;
    this.scAssistanceRequests = scAssistanceRequests;
    this.scHelpRequests = scHelpRequests;
    this.scSecurityMessages = scSecurityMessages;
    this.scSocialMessages = scSocialMessages;
    this.scTrainingRequests = scTrainingRequests;
    this.tvCallGroup = tvCallGroup;
    this.tvCallGroupValue = tvCallGroupValue;
    this.tvUnitSystem = tvUnitSystem;
    this.tvUnitSystemValue = tvUnitSystemValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout's own root. When attachToParent is true,
    // the root is added with addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the missing view. If
    // tv_call_group is absent, for example, the five switches are found, id ends as
    // R.id.tv_call_group, and the remaining three TextViews are never looked up.
    missingId: {
      id = R.id.sc_assistance_requests;
      // ViewBindings.findChildViewById searches only the children of rootView and returns null
      // when rootView is not a ViewGroup. In that case this first lookup already breaks out.
      SwitchCompat scAssistanceRequests = ViewBindings.findChildViewById(rootView, id);
      if (scAssistanceRequests == null) {
        break missingId;
      }

      id = R.id.sc_help_requests;
      SwitchCompat scHelpRequests = ViewBindings.findChildViewById(rootView, id);
      if (scHelpRequests == null) {
        break missingId;
      }

      id = R.id.sc_security_messages;
      SwitchCompat scSecurityMessages = ViewBindings.findChildViewById(rootView, id);
      if (scSecurityMessages == null) {
        break missingId;
      }

      id = R.id.sc_social_messages;
      SwitchCompat scSocialMessages = ViewBindings.findChildViewById(rootView, id);
      if (scSocialMessages == null) {
        break missingId;
      }

      id = R.id.sc_training_requests;
      SwitchCompat scTrainingRequests = ViewBindings.findChildViewById(rootView, id);
      if (scTrainingRequests == null) {
        break missingId;
      }

      id = R.id.tv_call_group;
      TextView tvCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCallGroup == null) {
        break missingId;
      }

      id = R.id.tv_call_group_value;
      TextView tvCallGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCallGroupValue == null) {
        break missingId;
      }

      id = R.id.tv_unit_system;
      TextView tvUnitSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSystem == null) {
        break missingId;
      }

      id = R.id.tv_unit_system_value;
      TextView tvUnitSystemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSystemValue == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((FrameLayout) rootView, scAssistanceRequests,
          scHelpRequests, scSecurityMessages, scSocialMessages, scTrainingRequests, tvCallGroup,
          tvCallGroupValue, tvUnitSystem, tvUnitSystemValue);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id as written in the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
