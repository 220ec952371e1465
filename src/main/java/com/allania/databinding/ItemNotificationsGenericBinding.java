/*
 * Binds item_notifications_generic, whose header is itself bound as an
 * ItemNotificationsHeaderBinding, alongside an image, a WebView body, a like button and a like
 * count under a LinearLayout root. bind finds the header view, immediately binds it with the
 * header class, then looks up the remaining children; a failure anywhere stops construction.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.item_notifications_generic.
 */
public final class ItemNotificationsGenericBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View, so the header's avatar, date and title are reached as
   * header.avatar and so on.
   */
  @NonNull
  public final ItemNotificationsHeaderBinding header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final WebView itemBody;

  /**
   * likeBtn is typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View likeBtn;

  @NonNull
  public final TextView likeCount;

  private ItemNotificationsGenericBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNotificationsHeaderBinding header, @NonNull ImageView image,
      @NonNull WebView itemBody, @NonNull View likeBtn, @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.header = header;
    this.image = image;
    this.itemBody = itemBody;
    this.likeBtn = likeBtn;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notifications_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // header is found by id in this layout; its own children are then resolved against the
      // header view, not against rootView.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A header view lacking avatar, date or title makes this inner bind throw its own
      // NullPointerException before the remaining lookups run, and a header root that is not a
      // LinearLayout throws ClassCastException.
      ItemNotificationsHeaderBinding binding_header = ItemNotificationsHeaderBinding.bind(header);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_body;
      WebView itemBody = ViewBindings.findChildViewById(rootView, id);
      if (itemBody == null) {
        break missingId;
      }

      id = R.id.like_btn;
      View likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      return new ItemNotificationsGenericBinding((LinearLayout) rootView, binding_header, image,
          itemBody, likeBtn, likeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
