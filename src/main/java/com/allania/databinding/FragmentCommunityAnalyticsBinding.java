/*
 * Binds the fragment_community_analytics layout: a LinearLayout root holding eight TextViews.
 * inflate hands the new root to bind. bind checks each TextView in declaration order and stops at
 * the first absent one with a NullPointerException that names it. Otherwise it returns a binding
 * whose fields are all non-null.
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

public final class FragmentCommunityAnalyticsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to LinearLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView certificatedNum;

  @NonNull
  public final TextView communityMembers;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView emotionalCoaching;

  @NonNull
  public final TextView eventParticipation;

  @NonNull
  public final TextView physicalCoaching;

  @NonNull
  public final TextView totalCoaching;

  @NonNull
  public final TextView vbgCoaching;

  /**
   * Private, so instances are created only by bind after all eight TextViews were found.
   */
  private FragmentCommunityAnalyticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView certificatedNum, @NonNull TextView communityMembers,
      @NonNull TextView communityName, @NonNull TextView emotionalCoaching,
      @NonNull TextView eventParticipation, @NonNull TextView physicalCoaching,
      @NonNull TextView totalCoaching, @NonNull TextView vbgCoaching) {
    this.rootView = rootView;
    this.certificatedNum = certificatedNum;
    this.communityMembers = communityMembers;
    this.communityName = communityName;
    this.emotionalCoaching = emotionalCoaching;
    this.eventParticipation = eventParticipation;
    this.physicalCoaching = physicalCoaching;
    this.totalCoaching = totalCoaching;
    this.vbgCoaching = vbgCoaching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_community_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityAnalyticsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching and breaks out of this block on null; the return inside
    // the block means the lines after it run only on a miss. If all views but vbg_coaching exist,
    // the last check fails, id holds R.id.vbg_coaching, and the seven views already found are
    // discarded.
    missingId: {
      id = R.id.certificated_num;
      TextView certificatedNum = ViewBindings.findChildViewById(rootView, id);
      if (certificatedNum == null) {
        break missingId;
      }

      id = R.id.community_members;
      TextView communityMembers = ViewBindings.findChildViewById(rootView, id);
      if (communityMembers == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = ViewBindings.findChildViewById(rootView, id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.emotional_coaching;
      TextView emotionalCoaching = ViewBindings.findChildViewById(rootView, id);
      if (emotionalCoaching == null) {
        break missingId;
      }

      id = R.id.event_participation;
      TextView eventParticipation = ViewBindings.findChildViewById(rootView, id);
      if (eventParticipation == null) {
        break missingId;
      }

      id = R.id.physical_coaching;
      TextView physicalCoaching = ViewBindings.findChildViewById(rootView, id);
      if (physicalCoaching == null) {
        break missingId;
      }

      id = R.id.total_coaching;
      TextView totalCoaching = ViewBindings.findChildViewById(rootView, id);
      if (totalCoaching == null) {
        break missingId;
      }

      id = R.id.vbg_coaching;
      TextView vbgCoaching = ViewBindings.findChildViewById(rootView, id);
      if (vbgCoaching == null) {
        break missingId;
      }

      // Reached only with all eight TextViews present; the cast throws ClassCastException for a
      // root of another type.
      return new FragmentCommunityAnalyticsBinding((LinearLayout) rootView, certificatedNum,
          communityMembers, communityName, emotionalCoaching, eventParticipation,
          physicalCoaching, totalCoaching, vbgCoaching);
    }
    // Turns the recorded id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
