/*
 * Inflates or wraps the fragment_r_helpers_plus layout and exposes four of its views: three
 * TextViews and one EditText. bind resolves them under the root in field order, and the first id
 * that cannot be found stops the search and is reported in a NullPointerException. A binding is
 * returned only when all four are present and the root is a LinearLayout. The inflate overloads
 * differ only in whether a parent supplies layout params and receives the new root.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.fragment_r_helpers_plus.
 */
public final class FragmentRHelpersPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, as are skipLink and solicitarBtn, so code using these fields gets only
   * TextView methods without a cast.
   */
  @NonNull
  public final TextView btnRegisterHelpersPlus;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final TextView skipLink;

  @NonNull
  public final TextView solicitarBtn;

  /**
   * Private so that instances come only from bind, the one place where every view has been checked
   * for presence.
   */
  private FragmentRHelpersPlusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRegisterHelpersPlus, @NonNull EditText editCode,
      @NonNull TextView skipLink, @NonNull TextView solicitarBtn) {
    this.rootView = rootView;
    this.btnRegisterHelpersPlus = btnRegisterHelpersPlus;
    this.editCode = editCode;
    this.skipLink = skipLink;
    this.solicitarBtn = solicitarBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRHelpersPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRHelpersPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag forced to false and then calling addView means the root is
    // added to parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_r_helpers_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRHelpersPlusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if btn_register_helpers_plus and edit_code
    // resolve but skip_link does not, the break leaves id as R.id.skip_link and solicitar_btn is
    // never searched.
    missingId: {
      id = R.id.btn_register_helpers_plus;
      TextView btnRegisterHelpersPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterHelpersPlus == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.skip_link;
      TextView skipLink = ViewBindings.findChildViewById(rootView, id);
      if (skipLink == null) {
        break missingId;
      }

      id = R.id.solicitar_btn;
      TextView solicitarBtn = ViewBindings.findChildViewById(rootView, id);
      if (solicitarBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentRHelpersPlusBinding((LinearLayout) rootView, btnRegisterHelpersPlus,
          editCode, skipLink, solicitarBtn);
    }
    // Reached only through a break; the name of whichever id was last assigned above becomes part
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
