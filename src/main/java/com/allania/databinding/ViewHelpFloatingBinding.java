/*
 * Wraps the view_help_floating layout, whose root is a Call4HelpButton, exposing that button both
 * through getRoot and as btnHelpFloating. inflate builds the layout, and bind only checks for null
 * and casts, so no child lookup can fail.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allania.R;
import com.allania.view.v4.Call4HelpButton;

public final class ViewHelpFloatingBinding implements ViewBinding {
  @NonNull
  private final Call4HelpButton rootView;

  /**
   * Same object as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final Call4HelpButton btnHelpFloating;

  private ViewHelpFloatingBinding(@NonNull Call4HelpButton rootView,
      @NonNull Call4HelpButton btnHelpFloating) {
    this.rootView = rootView;
    this.btnHelpFloating = btnHelpFloating;
  }

  @Override
  @NonNull
  public Call4HelpButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the button gets LayoutParams for parent; the
    // addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_help_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpFloatingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Call4HelpButton.
    Call4HelpButton btnHelpFloating = (Call4HelpButton) rootView;

    return new ViewHelpFloatingBinding((Call4HelpButton) rootView, btnHelpFloating);
  }
}
