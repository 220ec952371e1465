/*
 * Gives typed access to the five required children of the view_header_suggested layout, among them
 * a SkewView and a SuggestionsSlideView. The inflate overloads build the layout and pass its root
 * to bind. bind looks up each child by id in turn and constructs the binding only when all were
 * found, otherwise throwing with the first missing id.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.v4.SkewView;
import com.allania.view.v4.SuggestionsSlideView;

public final class ViewHeaderSuggestedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SkewView skewView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Typed as plain View, so bind accepts any view class that carries the view_gradient id.
   */
  @NonNull
  public final View viewGradient;

  @NonNull
  public final SuggestionsSlideView viewSuggestions;

  private ViewHeaderSuggestedBinding(@NonNull RelativeLayout rootView, @NonNull SkewView skewView,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull View viewGradient,
      @NonNull SuggestionsSlideView viewSuggestions) {
    this.rootView = rootView;
    this.skewView = skewView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.viewGradient = viewGradient;
    this.viewSuggestions = viewSuggestions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets LayoutParams suited to parent and
    // the call returns the layout root. If attaching is asked for, addView follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_header_suggested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderSuggestedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skew_view;
      // The lookup's result is cast to the declared local type, so a view with this id but another
      // class fails here with ClassCastException rather than being treated as missing.
      SkewView skewView = ViewBindings.findChildViewById(rootView, id);
      if (skewView == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.view_suggestions;
      SuggestionsSlideView viewSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (viewSuggestions == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five lookups succeed.
      return new ViewHeaderSuggestedBinding((RelativeLayout) rootView, skewView, tvTitle1, tvTitle2,
          viewGradient, viewSuggestions);
    }
    // id still holds the lookup that failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
