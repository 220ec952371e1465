/*
 * Gives typed access to the fragment_tab_home2 layout, rooted at a CoordinatorLayout. It holds
 * twenty-two references: plain Views, image and text buttons, layouts, a MapView, a RecyclerView,
 * a SwipeRefreshLayout, a FeedViewFlipper and one nested ViewHelpersArroundBinding. inflate
 * produces the tree and passes its root to bind, which resolves every child in a fixed order. bind
 * returns a complete instance only when all are present; otherwise it throws naming the first
 * missing id. Callers must not expect a partially filled binding.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.MapView;
import com.allania.view.v4.FeedViewFlipper;

public final class FragmentTabHome2Binding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, and bind casts its argument to that type, so a layout whose root
   * is not a CoordinatorLayout fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, like dot, halo and their numbered variants, so the layout may use any
   * view class for them without changing this field.
   */
  @NonNull
  public final View animationRing;

  @NonNull
  public final View animationRing1;

  @NonNull
  public final View animationRing2;

  @NonNull
  public final ImageView btnHelpBig;

  @NonNull
  public final ImageView btnHelpEmotionalBig;

  @NonNull
  public final Button buttonDonations;

  @NonNull
  public final Button buttonLearn;

  @NonNull
  public final LinearLayout certificationLinearLayout;

  @NonNull
  public final View dot;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View halo;

  @NonNull
  public final View halo1;

  @NonNull
  public final View halo2;

  /**
   * A binding object rather than a View, built from the view found under helpers_arround_layout,
   * so that layout's children are read through it.
   */
  @NonNull
  public final ViewHelpersArroundBinding helpersArroundLayout;

  @NonNull
  public final ImageView imageBrand;

  @NonNull
  public final LinearLayout imageBrandLinearLayout;

  /**
   * Declared with the app's own MapView type, so the view under map_view must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FeedViewFlipper viewFlipper;

  /**
   * Private, so instances come only from bind with all twenty-two arguments non-null.
   */
  private FragmentTabHome2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull View animationRing, @NonNull View animationRing1, @NonNull View animationRing2,
      @NonNull ImageView btnHelpBig, @NonNull ImageView btnHelpEmotionalBig,
      @NonNull Button buttonDonations, @NonNull Button buttonLearn,
      @NonNull LinearLayout certificationLinearLayout, @NonNull View dot, @NonNull View dot1,
      @NonNull View dot2, @NonNull View halo, @NonNull View halo1, @NonNull View halo2,
      @NonNull ViewHelpersArroundBinding helpersArroundLayout, @NonNull ImageView imageBrand,
      @NonNull LinearLayout imageBrandLinearLayout, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView textView, @NonNull FeedViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.animationRing = animationRing;
    this.animationRing1 = animationRing1;
    this.animationRing2 = animationRing2;
    this.btnHelpBig = btnHelpBig;
    this.btnHelpEmotionalBig = btnHelpEmotionalBig;
    this.buttonDonations = buttonDonations;
    this.buttonLearn = buttonLearn;
    this.certificationLinearLayout = certificationLinearLayout;
    this.dot = dot;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.halo = halo;
    this.halo1 = halo1;
    this.halo2 = halo2;
    this.helpersArroundLayout = helpersArroundLayout;
    this.imageBrand = imageBrand;
    this.imageBrandLinearLayout = imageBrandLinearLayout;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView = textView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's CoordinatorLayout, which bind
    // needs for its cast. When attachToParent is true, attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHome2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out of the labeled block. The failing id
    // is then still in id: if dot1 is missing, id ends as R.id.dot1, and the nine lookups from
    // dot2 through helpers_arround_layout, as well as the later ones, are skipped.
    missingId: {
      id = R.id.animation_ring;
      // ViewBindings.findChildViewById searches the descendants of rootView's children but not
      // rootView itself. A root without children yields null here.
      View animationRing = ViewBindings.findChildViewById(rootView, id);
      if (animationRing == null) {
        break missingId;
      }

      id = R.id.animation_ring1;
      View animationRing1 = ViewBindings.findChildViewById(rootView, id);
      if (animationRing1 == null) {
        break missingId;
      }

      id = R.id.animation_ring2;
      View animationRing2 = ViewBindings.findChildViewById(rootView, id);
      if (animationRing2 == null) {
        break missingId;
      }

      id = R.id.btn_help_big;
      ImageView btnHelpBig = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpBig == null) {
        break missingId;
      }

      id = R.id.btn_help_emotional_big;
      ImageView btnHelpEmotionalBig = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpEmotionalBig == null) {
        break missingId;
      }

      id = R.id.buttonDonations;
      // The result is assigned to a Button, so a view with this id of an unrelated class throws
      // ClassCastException instead of breaking out.
      Button buttonDonations = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonations == null) {
        break missingId;
      }

      id = R.id.buttonLearn;
      Button buttonLearn = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearn == null) {
        break missingId;
      }

      id = R.id.certificationLinearLayout;
      LinearLayout certificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificationLinearLayout == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.halo;
      View halo = ViewBindings.findChildViewById(rootView, id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.halo1;
      View halo1 = ViewBindings.findChildViewById(rootView, id);
      if (halo1 == null) {
        break missingId;
      }

      id = R.id.halo2;
      View halo2 = ViewBindings.findChildViewById(rootView, id);
      if (halo2 == null) {
        break missingId;
      }

      id = R.id.helpers_arround_layout;
      View helpersArroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpersArroundLayout == null) {
        break missingId;
      }
      // The nested bind runs in sequence with the lookups. An exception it throws propagates
      // immediately, so the views from imageBrand on are not checked and the missing-id message
      // below is not built.
      ViewHelpersArroundBinding binding_helpersArroundLayout = ViewHelpersArroundBinding.bind(helpersArroundLayout);

      id = R.id.imageBrand;
      ImageView imageBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageBrand == null) {
        break missingId;
      }

      id = R.id.imageBrandLinearLayout;
      LinearLayout imageBrandLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandLinearLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      // FeedViewFlipper is the app's own class. The view under view_flipper must be assignable to
      // it for this line to succeed.
      FeedViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups and the nested bind have succeeded. The cast is
      // the last step, so a wrong root type surfaces only after every child was found.
      return new FragmentTabHome2Binding((CoordinatorLayout) rootView, animationRing,
          animationRing1, animationRing2, btnHelpBig, btnHelpEmotionalBig, buttonDonations,
          buttonLearn, certificationLinearLayout, dot, dot1, dot2, halo, halo1, halo2,
          binding_helpersArroundLayout, imageBrand, imageBrandLinearLayout, mapView, recyclerView,
          refreshLayout, textView, viewFlipper);
    }
    // getResourceName gives the package:type/entry form of the id left by the failed lookup, so
    // the message names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
