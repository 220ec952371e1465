/*
 * Inflates or wraps the fragment_registration_phone layout and exposes a country TextView, an
 * IndicatorView from com.zhpan.indicator, a phone EditText and a ViewPager2. bind looks the four
 * views up under the root in that fixed order and throws NullPointerException naming the first id
 * it cannot find, so no binding is built with any of them absent. Both inflate overloads end in
 * bind. The root is cast to LinearLayout, so any other root type fails there.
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
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;
import com.allania.R;

/**
 * Binding for R.layout.fragment_registration_phone.
 */
public final class FragmentRegistrationPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryView;

  /**
   * Third-party widget type; this class holds it only as a reference to the laid-out view.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ViewPager2 phonePager;

  /**
   * Private; bind is the only caller and passes the four views in the same order it looks them up.
   */
  private FragmentRegistrationPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryView, @NonNull IndicatorView indicatorView, @NonNull EditText phone,
      @NonNull ViewPager2 phonePager) {
    this.rootView = rootView;
    this.countryView = countryView;
    this.indicatorView = indicatorView;
    this.phone = phone;
    this.phonePager = phonePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params during inflation but is not attached to until the
    // attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_registration_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run country_view, indicator_view, phone, phone_pager. For example, if phone cannot
      // be found, id holds R.id.phone at the break and phone_pager is never searched.
      id = R.id.country_view;
      TextView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here instead of breaking out.
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_pager;
      // Typed as ViewPager2, from androidx.viewpager2, not the older androidx.viewpager class.
      ViewPager2 phonePager = ViewBindings.findChildViewById(rootView, id);
      if (phonePager == null) {
        break missingId;
      }

      return new FragmentRegistrationPhoneBinding((LinearLayout) rootView, countryView,
          indicatorView, phone, phonePager);
    }
    // Uses the id left by the last assignment inside the block to build a readable
    // package:type/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
