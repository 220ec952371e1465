/*
 * Gives typed access to fragment_tab_helpers_plus: a FrameLayout root holding a LinearLayout, a
 * ViewPager2, a TabLayout and an included sub-layout. The sub-layout is wrapped in its own
 * FragmentRHelpersPlusBinding. bind finds the include by id, binds it, then looks up the other
 * three children in order. The first missing id ends the search and appears in a
 * NullPointerException.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.allania.R;

public final class FragmentTabHelpersPlusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding rather than a View, so the included layout's children are reached
   * through this field.
   */
  @NonNull
  public final FragmentRHelpersPlusBinding hplusInclude;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout plusTabs;

  private FragmentTabHelpersPlusBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentRHelpersPlusBinding hplusInclude, @NonNull LinearLayout mainLayout,
      @NonNull ViewPager2 pager, @NonNull TabLayout plusTabs) {
    this.rootView = rootView;
    this.hplusInclude = hplusInclude;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.plusTabs = plusTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHelpersPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHelpersPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, which bind casts to
    // FrameLayout. Attaching is done by addView below and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_helpers_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHelpersPlusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hplus_include;
      // Found as a plain View because only the nested binding needs its concrete type.
      View hplusInclude = ViewBindings.findChildViewById(rootView, id);
      if (hplusInclude == null) {
        break missingId;
      }
      // The nested bind runs before main_layout, pager and plus_tabs are checked, so any exception
      // it throws propagates first and the labeled-block message is not reached.
      FragmentRHelpersPlusBinding binding_hplusInclude = FragmentRHelpersPlusBinding.bind(hplusInclude);

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.plus_tabs;
      TabLayout plusTabs = ViewBindings.findChildViewById(rootView, id);
      if (plusTabs == null) {
        break missingId;
      }

      return new FragmentTabHelpersPlusBinding((FrameLayout) rootView, binding_hplusInclude,
          mainLayout, pager, plusTabs);
    }
    // id still holds the failed lookup, for example R.id.pager when only the pager is absent, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
