/*
 * Binds the view_item_feedback layout by inflating it into a required parent and treating that
 * parent as the root. bind looks up a VectorRatingBar and two TextViews by id, in that order. The
 * binding is built only when all three are present.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.v4.VectorRatingBar;

public final class ViewItemFeedbackBinding implements ViewBinding {
  /**
   * Either the container passed to inflate or the view handed to bind, kept as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VectorRatingBar ratingBarFeedback;

  @NonNull
  public final TextView tvFeedbackInfo;

  @NonNull
  public final TextView tvFeedbackMessage;

  private ViewItemFeedbackBinding(@NonNull View rootView,
      @NonNull VectorRatingBar ratingBarFeedback, @NonNull TextView tvFeedbackInfo,
      @NonNull TextView tvFeedbackMessage) {
    this.rootView = rootView;
    this.ratingBarFeedback = ratingBarFeedback;
    this.tvFeedbackInfo = tvFeedbackInfo;
    this.tvFeedbackMessage = tvFeedbackMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull parent: the layout is always attached into it, so there is no
    // parent-free inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the views land inside parent
    // and the returned view is not needed.
    inflater.inflate(R.layout.view_item_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A lookup returning null breaks out with id naming it; a missing tv_feedback_info stops
    // before tv_feedback_message is even searched.
    missingId: {
      id = R.id.rating_bar_feedback;
      VectorRatingBar ratingBarFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_info;
      TextView tvFeedbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackInfo == null) {
        break missingId;
      }

      id = R.id.tv_feedback_message;
      TextView tvFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackMessage == null) {
        break missingId;
      }

      return new ViewItemFeedbackBinding(rootView, ratingBarFeedback, tvFeedbackInfo,
          tvFeedbackMessage);
    }
    // Turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
