/*
 * Holds the onboarding fragment's views under a FrameLayout root: the pager with its
 * IndicatorView, two TextSwitchers for title and description, the next and close controls and the
 * fireworks image. inflate adds the root to parent only when asked, then binds it. bind looks up
 * the seven ids in field order and throws NullPointerException naming the first missing one; if
 * every view is missing, that is close_icon.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.allania.R;

/**
 * Binding for R.layout.fragment_onboarding.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextSwitcher description;

  @NonNull
  public final ImageView fireworks;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextSwitcher title;

  private FragmentOnboardingBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextSwitcher description, @NonNull ImageView fireworks,
      @NonNull IndicatorView indicatorView, @NonNull TextView nextBtn, @NonNull ViewPager2 pager,
      @NonNull TextSwitcher title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.description = description;
    this.fireworks = fireworks;
    this.indicatorView = indicatorView;
    this.nextBtn = nextBtn;
    this.pager = pager;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the addView below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.description;
      // The generic lookup is assigned to a TextSwitcher, so a view of another type with this id
      // throws ClassCastException here.
      TextSwitcher description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fireworks;
      ImageView fireworks = ViewBindings.findChildViewById(rootView, id);
      if (fireworks == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      // The lookup stays within rootView, so this pager id finds only the view in this layout.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      TextSwitcher title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a FrameLayout throws ClassCastException.
      return new FragmentOnboardingBinding((FrameLayout) rootView, closeIcon, description,
          fireworks, indicatorView, nextBtn, pager, title);
    }
    // This line is reached only through a break, with id set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
