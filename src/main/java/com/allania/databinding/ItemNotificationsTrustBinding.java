/*
 * Binds item_notifications_trust: a shared header bound through ItemNotificationsHeaderBinding,
 * title and text TextViews, a trust button and its label, all under a LinearLayout root. bind
 * resolves the header first and binds it, then looks up item_text, item_title, trust_btn and
 * trust_text in that order; the binding is built only when every lookup succeeds.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.item_notifications_trust.
 */
public final class ItemNotificationsTrustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNotificationsHeaderBinding header;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView itemTitle;

  /**
   * trustBtn is held as a plain View, while its label is the separate trustText field.
   */
  @NonNull
  public final View trustBtn;

  @NonNull
  public final TextView trustText;

  private ItemNotificationsTrustBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNotificationsHeaderBinding header, @NonNull TextView itemText,
      @NonNull TextView itemTitle, @NonNull View trustBtn, @NonNull TextView trustText) {
    this.rootView = rootView;
    this.header = header;
    this.itemText = itemText;
    this.itemTitle = itemTitle;
    this.trustBtn = trustBtn;
    this.trustText = trustText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsTrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsTrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the sibling bindings, the root is inflated detached and only added to parent when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notifications_trust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsTrustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the other lookups, so a header missing its avatar, date or
      // title fails here with the inner binding's message even if item_text is also absent.
      ItemNotificationsHeaderBinding binding_header = ItemNotificationsHeaderBinding.bind(header);

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.trust_btn;
      View trustBtn = ViewBindings.findChildViewById(rootView, id);
      if (trustBtn == null) {
        break missingId;
      }

      id = R.id.trust_text;
      TextView trustText = ViewBindings.findChildViewById(rootView, id);
      if (trustText == null) {
        break missingId;
      }

      return new ItemNotificationsTrustBinding((LinearLayout) rootView, binding_header, itemText,
          itemTitle, trustBtn, trustText);
    }
    // id holds the last id assigned before the break, e.g. trust_btn when item_text and item_title
    // were found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
