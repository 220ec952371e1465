/*
 * Binds the view_item_person_activity layout, inflated directly into a required parent that then
 * serves as the binding's root. bind searches beneath the given view for five required children,
 * two ImageViews, two TextViews and a plain View, in a fixed order. It throws a
 * NullPointerException naming the first one absent. The root is used uncast, so bind accepts any
 * view under which these ids are found.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ViewItemPersonActivityBinding implements ViewBinding {
  /**
   * The parent given to inflate when built that way; getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivEventUserAvatar;

  @NonNull
  public final TextView tvEventSubTitle;

  @NonNull
  public final TextView tvEventTitle;

  /**
   * Held as View, so any view class under view_event_background is accepted.
   */
  @NonNull
  public final View viewEventBackground;

  private ViewItemPersonActivityBinding(@NonNull View rootView, @NonNull ImageView ivEventIcon,
      @NonNull ImageView ivEventUserAvatar, @NonNull TextView tvEventSubTitle,
      @NonNull TextView tvEventTitle, @NonNull View viewEventBackground) {
    this.rootView = rootView;
    this.ivEventIcon = ivEventIcon;
    this.ivEventUserAvatar = ivEventUserAvatar;
    this.tvEventSubTitle = tvEventSubTitle;
    this.tvEventTitle = tvEventTitle;
    this.viewEventBackground = viewEventBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPersonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with a NullPointerException named parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the layout's views to parent, which is why bind receives parent rather
    // than the inflate result.
    inflater.inflate(R.layout.view_item_person_activity, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemPersonActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the code after this block can name whichever one came back
    // null.
    missingId: {
      id = R.id.iv_event_icon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.iv_event_user_avatar;
      ImageView ivEventUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEventUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_event_sub_title;
      TextView tvEventSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.view_event_background;
      View viewEventBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewEventBackground == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the references are stored in the fields
      // as found.
      return new ViewItemPersonActivityBinding(rootView, ivEventIcon, ivEventUserAvatar,
          tvEventSubTitle, tvEventTitle, viewEventBackground);
    }
    // If only view_event_background is absent, the four earlier lookups succeed and the message
    // gives view_event_background's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
