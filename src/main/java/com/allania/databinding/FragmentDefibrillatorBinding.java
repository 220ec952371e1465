/*
 * Binds the fragment_defibrillator layout, a ConstraintLayout root holding one MapView. bind only
 * checks that the MapView exists and does not forward lifecycle calls, so the owner of the binding
 * must drive the MapView's own lifecycle methods.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.allania.R;

public final class FragmentDefibrillatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Google Maps MapView, which renders only after its owner calls its lifecycle methods,
   * starting with onCreate.
   */
  @NonNull
  public final MapView mapView;

  private FragmentDefibrillatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefibrillatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefibrillatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.fragment_defibrillator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefibrillatorBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup throws directly instead of tracking the id in a
    // labeled block.
    MapView mapView = ViewBindings.findChildViewById(rootView, R.id.map_view);
    if (mapView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.map_view)));
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new FragmentDefibrillatorBinding((ConstraintLayout) rootView, mapView);
  }
}
