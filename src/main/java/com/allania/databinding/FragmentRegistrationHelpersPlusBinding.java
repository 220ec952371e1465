/*
 * Inflates or wraps the fragment_registration_helpers_plus layout and exposes its one EditText,
 * code. Both inflate overloads delegate to bind, which either returns a binding holding the
 * LinearLayout root and that EditText or throws NullPointerException naming R.id.code.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.fragment_registration_helpers_plus.
 */
public final class FragmentRegistrationHelpersPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, because bind throws instead of constructing when this view cannot
   * be found.
   */
  @NonNull
  public final EditText code;

  private FragmentRegistrationHelpersPlusBinding(@NonNull LinearLayout rootView,
      @NonNull EditText code) {
    this.rootView = rootView;
    this.code = code;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationHelpersPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root's layout_ attributes are not
    // turned into layout params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationHelpersPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_helpers_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationHelpersPlusBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so leaving this block by break always reports R.id.code.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentRegistrationHelpersPlusBinding((LinearLayout) rootView, code);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
