/*
 * Binds the fragment_coaching_list layout to typed fields: a ConstraintLayout root, list and
 * refresh containers, progress widgets, two images, a bottom button and frame, and a nested
 * ToolbarBinding for the toolbar. inflate inflates the layout and hands the root to bind. bind
 * resolves the eleven children in a fixed order and builds the binding only after all of them are
 * present. The toolbar is handled differently from the rest: it is found as a plain View and
 * wrapped by ToolbarBinding.bind, so callers reach its inner views through the toolbar field.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.allania.R;

public final class FragmentCoachingListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView learningHat;

  @NonNull
  public final LinearProgressIndicator learningProgress;

  @NonNull
  public final ImageView medalImage;

  /**
   * A ConstraintLayout found below the root by its own id, so it is a separate object from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final LinearLayout progressLayoutText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds a binding rather than a View; bind builds it from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so the only way to get an instance is bind, after all eleven lookups succeed.
   */
  private FragmentCoachingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull FrameLayout bottomFrame,
      @NonNull ImageView learningHat, @NonNull LinearProgressIndicator learningProgress,
      @NonNull ImageView medalImage, @NonNull ConstraintLayout progressLayout,
      @NonNull LinearLayout progressLayoutText, @NonNull TextView progressText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.bottomFrame = bottomFrame;
    this.learningHat = learningHat;
    this.learningProgress = learningProgress;
    this.medalImage = medalImage;
    this.progressLayout = progressLayout;
    this.progressLayoutText = progressLayoutText;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, and attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_coaching_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step records id and then breaks out on null; the block's own return means the code
    // after it runs only on a miss. For example, if every view up to refresh_layout is found but
    // recycler_view is not, the block exits with id equal to R.id.recycler_view, and the views
    // found earlier are dropped.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.learning_hat;
      ImageView learningHat = ViewBindings.findChildViewById(rootView, id);
      if (learningHat == null) {
        break missingId;
      }

      id = R.id.learning_progress;
      LinearProgressIndicator learningProgress = ViewBindings.findChildViewById(rootView, id);
      if (learningProgress == null) {
        break missingId;
      }

      id = R.id.medal_image;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout_text;
      LinearLayout progressLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutText == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because its children are resolved by ToolbarBinding; the null check
      // here covers only the toolbar's root view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the presence check, so an absent toolbar is reported here under R.id.toolbar
      // before ToolbarBinding.bind is ever called.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentCoachingListBinding((ConstraintLayout) rootView, bottomBtn, bottomFrame,
          learningHat, learningProgress, medalImage, progressLayout, progressLayoutText,
          progressText, recyclerView, refreshLayout, binding_toolbar);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
