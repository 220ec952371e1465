/*
 * Binds the fragment_my_contacts layout, whose FrameLayout root holds an add button, a ListView
 * inside a SwipeRefreshLayout area, and an empty-state TextView. inflate builds the tree and
 * delegates to bind. bind fills five fields and the root, and throws if any required child id is
 * absent. fragmentContainer is not a separate child; it is the root itself, so that field and
 * getRoot return the same object.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allania.R;

public final class FragmentMyContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private FragmentMyContactsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull FrameLayout fragmentContainer,
      @NonNull ListView listView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.fragmentContainer = fragmentContainer;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent; a true attachToParent
    // then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContactsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add;
      // The generic lookup casts at this assignment, so a view with this id that is not a
      // FloatingActionButton throws ClassCastException instead of taking the missing-id path.
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a non-FrameLayout root throws
      // ClassCastException at this point, before list_view is searched. id still holds btn_add's
      // id, but no break can happen here.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as fragmentContainer.
      return new FragmentMyContactsBinding((FrameLayout) rootView, btnAdd, fragmentContainer,
          listView, refreshLayout, tvEmpty);
    }
    // Only child lookups set id before a break. For example, a missing tv_empty gives a message
    // ending in id/tv_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
