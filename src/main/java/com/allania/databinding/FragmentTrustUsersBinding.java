/*
 * Inflates or wraps the fragment_trust_users layout and exposes a contacts TextView, a
 * SwipeRefreshLayout, a Material TabLayout and an androidx ViewPager. bind looks up btn_contacts,
 * refresh_layout, tab_layout and view_pager under the root in that order. It returns a binding
 * only when all four are found, otherwise it throws NullPointerException naming the first absent
 * id. Both inflate overloads end in bind, and the root must be a LinearLayout.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allania.R;

/**
 * Binding for R.layout.fragment_trust_users.
 */
public final class FragmentTrustUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContacts;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Material Components TabLayout; this class stores the reference and sets nothing on it.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as the androidx.viewpager ViewPager, not ViewPager2, so code using it gets the older
   * pager API.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private with arguments in field order; bind is the only caller.
   */
  private FragmentTrustUsersBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContacts,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnContacts = btnContacts;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params can be generated; attachment happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trust_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustUsersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if btn_contacts and refresh_layout resolve but tab_layout does not, id is
    // R.id.tab_layout and view_pager is never searched.
    missingId: {
      id = R.id.btn_contacts;
      TextView btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentTrustUsersBinding((LinearLayout) rootView, btnContacts, refreshLayout,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
