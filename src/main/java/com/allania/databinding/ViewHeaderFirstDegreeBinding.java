/*
 * Holds typed references to the views of the view_header_first_degree layout, so callers need no
 * lookups of their own. Either inflate overload builds the layout and hands its root to bind. bind
 * finds eleven required children by id, one after another, and passes them with the root to the
 * private constructor. An instance exists only if every lookup succeeds, so none holds a null
 * view.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ViewHeaderFirstDegreeBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot; every public field below is a view
   * found beneath it in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivContactsArrow;

  @NonNull
  public final ImageView ivContactsInfo;

  @NonNull
  public final ImageView ivHelpContactsArrow;

  @NonNull
  public final ImageView ivHelpContactsInfo;

  @NonNull
  public final ImageView ivTodo;

  @NonNull
  public final RelativeLayout layoutContacts;

  @NonNull
  public final RelativeLayout layoutHelpContacts;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvHelpContacts;

  @NonNull
  public final TextView tvYouKnow;

  /**
   * Private, so bind is the only way in, and every argument has already passed its null check.
   */
  private ViewHeaderFirstDegreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBook,
      @NonNull ImageView ivContactsArrow, @NonNull ImageView ivContactsInfo,
      @NonNull ImageView ivHelpContactsArrow, @NonNull ImageView ivHelpContactsInfo,
      @NonNull ImageView ivTodo, @NonNull RelativeLayout layoutContacts,
      @NonNull RelativeLayout layoutHelpContacts, @NonNull TextView tvContacts,
      @NonNull TextView tvHelpContacts, @NonNull TextView tvYouKnow) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.ivContactsArrow = ivContactsArrow;
    this.ivContactsInfo = ivContactsInfo;
    this.ivHelpContactsArrow = ivHelpContactsArrow;
    this.ivHelpContactsInfo = ivHelpContactsInfo;
    this.ivTodo = ivTodo;
    this.layoutContacts = layoutContacts;
    this.layoutHelpContacts = layoutHelpContacts;
    this.tvContacts = tvContacts;
    this.tvHelpContacts = tvHelpContacts;
    this.tvYouKnow = tvYouKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to apply to and the
   * root is left unattached for the caller to add.
   */
  @NonNull
  public static ViewHeaderFirstDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderFirstDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build LayoutParams suited to parent,
    // and makes the call return the layout root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_header_first_degree, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderFirstDegreeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that came
    // back null.
    int id;
    // Lookups run in a fixed order and stop at the first failure: if both iv_todo and tv_you_know
    // were absent, only iv_todo would be named.
    missingId: {
      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_contacts_arrow;
      ImageView ivContactsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsArrow == null) {
        break missingId;
      }

      id = R.id.iv_contacts_info;
      ImageView ivContactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivContactsInfo == null) {
        break missingId;
      }

      id = R.id.iv_help_contacts_arrow;
      ImageView ivHelpContactsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpContactsArrow == null) {
        break missingId;
      }

      id = R.id.iv_help_contacts_info;
      ImageView ivHelpContactsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpContactsInfo == null) {
        break missingId;
      }

      id = R.id.iv_todo;
      ImageView ivTodo = ViewBindings.findChildViewById(rootView, id);
      if (ivTodo == null) {
        break missingId;
      }

      id = R.id.layout_contacts;
      RelativeLayout layoutContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutContacts == null) {
        break missingId;
      }

      id = R.id.layout_help_contacts;
      RelativeLayout layoutHelpContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpContacts == null) {
        break missingId;
      }

      id = R.id.tv_contacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tv_help_contacts;
      TextView tvHelpContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContacts == null) {
        break missingId;
      }

      id = R.id.tv_you_know;
      TextView tvYouKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvYouKnow == null) {
        break missingId;
      }

      // Reached only after all eleven children were found; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ViewHeaderFirstDegreeBinding((LinearLayout) rootView, ivBook, ivContactsArrow,
          ivContactsInfo, ivHelpContactsArrow, ivHelpContactsInfo, ivTodo, layoutContacts,
          layoutHelpContacts, tvContacts, tvHelpContacts, tvYouKnow);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message says
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
