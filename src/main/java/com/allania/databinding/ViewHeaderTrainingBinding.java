/*
 * Wraps the view_header_training layout in a binding whose only child reference is the root
 * itself. The inflate overloads build the layout and pass its root to bind, which does no id
 * lookups, only a cast.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allania.R;

/**
 * view_header_training is a single view, so rootView and layoutSelectAllania are the same
 * LinearLayout object.
 */
public final class ViewHeaderTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSelectAllania;

  private ViewHeaderTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSelectAllania) {
    this.rootView = rootView;
    this.layoutSelectAllania = layoutSelectAllania;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so LayoutParams match parent. Asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_header_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderTrainingBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at run time, failing with a NullPointerException named
    // rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout fails here with ClassCastException; no child is
    // looked up.
    LinearLayout layoutSelectAllania = (LinearLayout) rootView;

    return new ViewHeaderTrainingBinding((LinearLayout) rootView, layoutSelectAllania);
  }
}
