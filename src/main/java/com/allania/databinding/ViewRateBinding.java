/*
 * Holds the rating view's ten child views: a confirm image, five star views ivStar1 to ivStar5,
 * two LinearLayouts and two text views. inflate places the view_rate layout's views into the
 * caller's container and binds that container, so getRoot returns it. bind looks up each id in a
 * fixed order and passes all ten views to the private constructor. If a lookup fails, bind throws
 * an exception naming the first missing id.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.CheckBoxImageView;
import com.allania.view.TextViewDrawable;

public final class ViewRateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRatingConfirm;

  /**
   * The five star views are separate fields with no array or list grouping them, so code that
   * handles them as a row must gather ivStar1 to ivStar5 itself.
   */
  @NonNull
  public final CheckBoxImageView ivStar1;

  @NonNull
  public final CheckBoxImageView ivStar2;

  @NonNull
  public final CheckBoxImageView ivStar3;

  @NonNull
  public final CheckBoxImageView ivStar4;

  @NonNull
  public final CheckBoxImageView ivStar5;

  @NonNull
  public final LinearLayout llRatingInfo;

  @NonNull
  public final LinearLayout llRatingProcess;

  @NonNull
  public final TextView tvRatingFeedback;

  /**
   * Declared with the app's TextViewDrawable type, so the view under tv_rating_total must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final TextViewDrawable tvRatingTotal;

  private ViewRateBinding(@NonNull View rootView, @NonNull ImageView ivRatingConfirm,
      @NonNull CheckBoxImageView ivStar1, @NonNull CheckBoxImageView ivStar2,
      @NonNull CheckBoxImageView ivStar3, @NonNull CheckBoxImageView ivStar4,
      @NonNull CheckBoxImageView ivStar5, @NonNull LinearLayout llRatingInfo,
      @NonNull LinearLayout llRatingProcess, @NonNull TextView tvRatingFeedback,
      @NonNull TextViewDrawable tvRatingTotal) {
    this.rootView = rootView;
    this.ivRatingConfirm = ivRatingConfirm;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llRatingInfo = llRatingInfo;
    this.llRatingProcess = llRatingProcess;
    this.tvRatingFeedback = tvRatingFeedback;
    this.tvRatingTotal = tvRatingTotal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time guard: the annotation alone would let a null reach inflate, whereas this fails at
    // once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent instead of returning a separate root, so the binding's
    // root is parent and any views it already held stay in it.
    inflater.inflate(R.layout.view_rate, parent);
    return bind(parent);
  }

  /**
   * Lookups run in this order: the confirm image, stars 1 to 5, the two LinearLayouts, then the
   * feedback and total texts. If iv_star3 and iv_star5 are both absent, the message names
   * iv_star3.
   */
  @NonNull
  public static ViewRateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_rating_confirm;
      ImageView ivRatingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingConfirm == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      CheckBoxImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      CheckBoxImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      CheckBoxImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      CheckBoxImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      CheckBoxImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_rating_info;
      LinearLayout llRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRatingInfo == null) {
        break missingId;
      }

      id = R.id.ll_rating_process;
      LinearLayout llRatingProcess = ViewBindings.findChildViewById(rootView, id);
      if (llRatingProcess == null) {
        break missingId;
      }

      id = R.id.tv_rating_feedback;
      TextView tvRatingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingFeedback == null) {
        break missingId;
      }

      id = R.id.tv_rating_total;
      // If the view found here is not a TextViewDrawable, the typed assignment throws
      // ClassCastException rather than taking the missing-view path.
      TextViewDrawable tvRatingTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTotal == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ViewRateBinding(rootView, ivRatingConfirm, ivStar1, ivStar2, ivStar3, ivStar4,
          ivStar5, llRatingInfo, llRatingProcess, tvRatingFeedback, tvRatingTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
