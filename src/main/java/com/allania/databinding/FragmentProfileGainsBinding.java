/*
 * Binds the fragment_profile_gains layout. The inflate overloads create the tree and pass its root
 * to bind, which finds three required children in order and wraps them with the ConstraintLayout
 * root. If a child is missing, bind throws naming that id, so callers only ever receive an
 * instance whose fields are all non-null.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentProfileGainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView finishedText;

  @NonNull
  public final RecyclerView profileRecycler;

  @NonNull
  public final LinearLayout topLayout;

  private FragmentProfileGainsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView finishedText, @NonNull RecyclerView profileRecycler,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.finishedText = finishedText;
    this.profileRecycler = profileRecycler;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileGainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileGainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root is the layout's own root, and attaches it separately
    // when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_gains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileGainsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Same labeled-block pattern as the other bindings: a failed lookup breaks out, and id keeps
    // the failing value.
    missingId: {
      id = R.id.finished_text;
      TextView finishedText = ViewBindings.findChildViewById(rootView, id);
      if (finishedText == null) {
        break missingId;
      }

      id = R.id.profile_recycler;
      RecyclerView profileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileRecycler == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. A root of
      // another class throws ClassCastException here.
      return new FragmentProfileGainsBinding((ConstraintLayout) rootView, finishedText,
          profileRecycler, topLayout);
    }
    // Worked case: if finished_text is found but profile_recycler is not, id is
    // R.id.profile_recycler, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
