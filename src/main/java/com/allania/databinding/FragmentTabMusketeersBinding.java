/*
 * Gives typed access to the fragment_tab_musketeers layout, whose root is itself a
 * SwipeRefreshLayout. Under it are a divider View, a Space, a LinearLayout, a RecyclerView and two
 * TextViews. inflate builds the tree and passes the root to bind. bind looks up the six children
 * by id in order and reuses the root as the refreshLayout reference. The first missing child ends
 * bind with a NullPointerException naming its id.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentTabMusketeersBinding implements ViewBinding {
  /**
   * Also passed as refreshLayout, so getRoot and the public refreshLayout field return the same
   * object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Space emptyCenterVertical;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvHelpContacts;

  /**
   * Private, so every instance comes from bind after the six looked-up children are non-null.
   */
  private FragmentTabMusketeersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View divider, @NonNull Space emptyCenterVertical, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvContacts, @NonNull TextView tvHelpContacts) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyCenterVertical = emptyCenterVertical;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvContacts = tvContacts;
    this.tvHelpContacts = tvHelpContacts;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMusketeersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMusketeersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the SwipeRefreshLayout root itself rather than a parent, which
    // bind then casts. Attaching is done below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_tab_musketeers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMusketeersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it names the missing view. For
    // example, if tv_contacts is absent, id ends as R.id.tv_contacts and tv_help_contacts is not
    // searched.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches only below rootView's children. It can therefore never return
      // the root, and a root that is not a ViewGroup makes this first lookup fail.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_center_vertical;
      Space emptyCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (emptyCenterVertical == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, which the child search cannot return, so it is
      // taken by cast instead of by id. This step cannot break out. A root of another type throws
      // ClassCastException here.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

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

      // rootView and refreshLayout are the same instance, so the constructor stores one object in
      // two fields.
      return new FragmentTabMusketeersBinding((SwipeRefreshLayout) rootView, divider,
          emptyCenterVertical, layoutTop, recyclerView, refreshLayout, tvContacts, tvHelpContacts);
    }
    // getResourceName converts the failed id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
