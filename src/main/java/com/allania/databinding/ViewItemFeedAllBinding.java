/*
 * Binds the views of the view_item_feed_all layout, which is inflated straight into a
 * caller-supplied parent. The only inflate form requires a parent, adds the layout's views into it
 * and binds parent itself, so getRoot returns that parent. bind looks up eight required children
 * by id beneath the given root, including a ClickSpanTextView and a TimestampView, and throws
 * naming the first id it cannot find.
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
import com.allania.view.v4.ClickSpanTextView;
import com.allania.view.v4.TimestampView;

public final class ViewItemFeedAllBinding implements ViewBinding {
  /**
   * Plain View, because the root is whatever container the layout was inflated into; bind never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTrustUsers;

  @NonNull
  public final ClickSpanTextView tvContent;

  @NonNull
  public final TimestampView tvTimestamp;

  private ViewItemFeedAllBinding(@NonNull View rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull View divider, @NonNull ImageView ivContent,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutTrustUsers,
      @NonNull ClickSpanTextView tvContent, @NonNull TimestampView tvTimestamp) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.divider = divider;
    this.ivContent = ivContent;
    this.ivIcon = ivIcon;
    this.layoutTrustUsers = layoutTrustUsers;
    this.tvContent = tvContent;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFeedAllBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views must go into an existing container; null
    // fails at once with a NullPointerException named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag the inflater attaches what it builds to parent, so
    // the lookups in bind must search parent.
    inflater.inflate(R.layout.view_item_feed_all, parent);
    // Binding parent, not the inflate result, makes the container itself the root that getRoot
    // returns.
    return bind(parent);
  }

  @NonNull
  public static ViewItemFeedAllBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups in fixed order; the first that returns null skips the rest, and its id goes
    // into the exception message.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_trust_users;
      LinearLayout layoutTrustUsers = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrustUsers == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ClickSpanTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TimestampView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View under which all eight ids are found is accepted as
      // root.
      return new ViewItemFeedAllBinding(rootView, btnLeft, btnRight, divider, ivContent, ivIcon,
          layoutTrustUsers, tvContent, tvTimestamp);
    }
    // If every child but tv_timestamp is found, for example, the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
