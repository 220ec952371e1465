/*
 * Gathers the six child views of the item_view_external_groups layout under its ConstraintLayout
 * root: three LinearLayouts held as badges, one image and two text views. Both inflate methods
 * inflate without attaching, add the root to the parent only when asked, and then hand it to bind.
 * bind looks up each id in a fixed order and throws a NullPointerException with the resource name
 * of the first missing id. Otherwise it builds the binding through the private constructor.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ItemViewExternalGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ehBadge, phBadge and violenceBadge are found under eh_badge, ph_badge and violence_badge and
   * are typed as LinearLayout, so callers reach only LinearLayout methods without a cast.
   */
  @NonNull
  public final LinearLayout ehBadge;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout phBadge;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout violenceBadge;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ItemViewExternalGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ehBadge, @NonNull ImageView imageView5,
      @NonNull LinearLayout phBadge, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull LinearLayout violenceBadge) {
    this.rootView = rootView;
    this.ehBadge = ehBadge;
    this.imageView5 = imageView5;
    this.phBadge = phBadge;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.violenceBadge = violenceBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and without parent layout params.
   */
  @NonNull
  public static ItemViewExternalGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. Attaching
   * happens before bind, so a bind failure leaves the root already in parent.
   */
  @NonNull
  public static ItemViewExternalGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_external_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewExternalGroupsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in the order eh_badge, imageView5, ph_badge, textView1, textView2,
    // violence_badge. If ph_badge and violence_badge are both missing, only ph_badge is named in
    // the error.
    missingId: {
      id = R.id.eh_badge;
      LinearLayout ehBadge = ViewBindings.findChildViewById(rootView, id);
      if (ehBadge == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ph_badge;
      LinearLayout phBadge = ViewBindings.findChildViewById(rootView, id);
      if (phBadge == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.violence_badge;
      LinearLayout violenceBadge = ViewBindings.findChildViewById(rootView, id);
      if (violenceBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all six
      // lookups have passed.
      return new ItemViewExternalGroupsBinding((ConstraintLayout) rootView, ehBadge, imageView5,
          phBadge, textView1, textView2, violenceBadge);
    }
    // Only a break reaches here, so id always holds the looked-up id that failed and
    // getResourceName has a real resource to name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
