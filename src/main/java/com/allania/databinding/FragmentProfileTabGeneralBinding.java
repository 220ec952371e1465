/*
 * Inflates or wraps the fragment_profile_tab_general layout and exposes its one RecyclerView,
 * profileRecycler. Both inflate overloads funnel into bind, which finds profile_recycler under the
 * root and throws NullPointerException naming that resource if it is absent. The root must be a
 * FrameLayout for the cast in bind to succeed.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.fragment_profile_tab_general.
 */
public final class FragmentProfileTabGeneralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView profileRecycler;

  private FragmentProfileTabGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView profileRecycler) {
    this.rootView = rootView;
    this.profileRecycler = profileRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTabGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to resolve
    // against and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileTabGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_tab_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTabGeneralBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean profile_recycler was not found, and id
    // still holds that value for the error message.
    missingId: {
      id = R.id.profile_recycler;
      RecyclerView profileRecycler = ViewBindings.findChildViewById(rootView, id);
      if (profileRecycler == null) {
        break missingId;
      }

      return new FragmentProfileTabGeneralBinding((FrameLayout) rootView, profileRecycler);
    }
    // getResourceName turns the int id into a package:type/entry string such as one ending in
    // id/profile_recycler, so the exception names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
