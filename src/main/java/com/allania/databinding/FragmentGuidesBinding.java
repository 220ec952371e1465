/*
 * Turns the fragment_guides layout into an object with typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up three TextViews by id and gives them, with the
 * FrameLayout root, to the private constructor. Callers then use the fields and need no
 * findViewById calls or casts of their own.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentGuidesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvVideoCall4help;

  @NonNull
  public final TextView tvVideoResponse2call;

  private FragmentGuidesBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFaq,
      @NonNull TextView tvVideoCall4help, @NonNull TextView tvVideoResponse2call) {
    this.rootView = rootView;
    this.tvFaq = tvFaq;
    this.tvVideoCall4help = tvVideoCall4help;
    this.tvVideoResponse2call = tvVideoResponse2call;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root rather than parent, so bind always gets
    // the layout root. The parent still supplies layout params. Attaching is done on the next
    // lines, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.tv_faq;
      TextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_video_call4help;
      TextView tvVideoCall4help = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall4help == null) {
        break missingId;
      }

      id = R.id.tv_video_response2call;
      TextView tvVideoResponse2call = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoResponse2call == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three lookups succeed; a root of another type
      // throws ClassCastException here.
      return new FragmentGuidesBinding((FrameLayout) rootView, tvFaq, tvVideoCall4help,
          tvVideoResponse2call);
    }
    // Only the first missing view is reported. If tv_faq is present but tv_video_call4help is not,
    // the name resolved here ends in id/tv_video_call4help, even if tv_video_response2call is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
