/*
 * Inflates or wraps the fragment_video_player layout and exposes an ExoPlayer StyledPlayerView, a
 * ProgressBar and a nested ToolbarBinding. bind finds exoplayer_view, progress_bar and toolbar
 * under the root in that order, wraps the toolbar view with ToolbarBinding.bind, and builds the
 * binding only once all three are found. The first id that cannot be found is named in a
 * NullPointerException. The root must be a FrameLayout for the cast in bind.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.allania.R;

/**
 * Binding for R.layout.fragment_video_player.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * StyledPlayerView from com.google.android.exoplayer2.ui; this class only holds the reference,
   * and no player is set on it here.
   */
  @NonNull
  public final StyledPlayerView exoplayerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView exoplayerView, @NonNull ProgressBar progressBar,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.exoplayerView = exoplayerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the attach flag false so attachToParent alone decides whether addView runs; a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Worked case: if exoplayer_view is found but progress_bar
    // is not, id is R.id.progress_bar at the break, the toolbar is never searched, and
    // ToolbarBinding.bind is not called.
    missingId: {
      id = R.id.exoplayer_view;
      StyledPlayerView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Typed as the framework ProgressBar, unlike GainsBottomSheetBinding, where progress_bar is
      // a LinearProgressIndicator.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is only handed to ToolbarBinding.bind and is not stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentVideoPlayerBinding((FrameLayout) rootView, exoplayerView, progressBar,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
