/*
 * Binds the fragment_new_list_bublic_events layout: a FrameLayout root with a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the tree and hands the root to bind. bind finds both views
 * by id and passes them, with the root, to the private constructor. If either view is missing,
 * bind throws and no binding is returned.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentNewListBublicEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView activitiesRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentNewListBublicEventsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView activitiesRecycler, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.activitiesRecycler = activitiesRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewListBublicEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewListBublicEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent; attaching is done on the next
    // lines, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_list_bublic_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewListBublicEventsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activities_recycler;
      RecyclerView activitiesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activitiesRecycler == null) {
        break missingId;
      }

      // The refresh_layout id is also bound in FragmentMyContactsBinding; each bind searches only
      // below its own root, so the same id in two layouts does not clash.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new FragmentNewListBublicEventsBinding((FrameLayout) rootView, activitiesRecycler,
          refreshLayout);
    }
    // id still holds the failed lookup, so a missing refresh layout is reported by its resource
    // name rather than by activities_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
