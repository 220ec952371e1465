/*
 * Binds the item_profile_commuties layout and exposes its list, spinner, text views and two row
 * layouts as typed final fields. Both inflate overloads create the view tree and pass its root to
 * bind. bind looks up nine required children in a fixed order. It either builds the instance from
 * all of them or throws, naming the first one it could not find. An instance holds nothing but
 * these view references, and none of them can be reassigned.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ItemProfileCommutiesBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView communityMembers;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView myPoints;

  @NonNull
  public final TextView myRanking;

  @NonNull
  public final TextView seeAllText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView membersNum;

  @NonNull
  public final LinearLayout userEngagementLayout;

  /**
   * Private, so the only way to get an instance is through bind or inflate, after every lookup has
   * succeeded.
   */
  private ItemProfileCommutiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView communityMembers, @NonNull LinearLayout linearLayout4,
      @NonNull TextView myPoints, @NonNull TextView myRanking, @NonNull TextView seeAllText,
      @NonNull Spinner spinner, @NonNull TextView title, @NonNull TextView membersNum, @NonNull LinearLayout userEngagementLayout) {
    this.rootView = rootView;
    this.communityMembers = communityMembers;
    this.linearLayout4 = linearLayout4;
    this.myPoints = myPoints;
    this.myRanking = myRanking;
    this.seeAllText = seeAllText;
    this.spinner = spinner;
    this.title = title;
    this.membersNum = membersNum;
    this.userEngagementLayout = userEngagementLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileCommutiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container to be resolved against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileCommutiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the root is returned rather than the parent.
    // Parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_profile_commuties, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileCommutiesBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // The order of the lookups decides which ID the exception reports when several views are
    // missing.
    missingId: {
      id = R.id.community_members;
      RecyclerView communityMembers = ViewBindings.findChildViewById(rootView, id);
      if (communityMembers == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.my_points;
      TextView myPoints = ViewBindings.findChildViewById(rootView, id);
      if (myPoints == null) {
        break missingId;
      }

      id = R.id.my_ranking;
      TextView myRanking = ViewBindings.findChildViewById(rootView, id);
      if (myRanking == null) {
        break missingId;
      }

      id = R.id.see_all_text;
      TextView seeAllText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.members_num;
      TextView membersNum = ViewBindings.findChildViewById(rootView, id);
      if (membersNum == null) {
        break missingId;
      }

      id = R.id.user_engagement_layout;
      LinearLayout userEngagementLayout = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException after
      // all nine lookups have passed.
      return new ItemProfileCommutiesBinding((ConstraintLayout) rootView, communityMembers,
          linearLayout4, myPoints, myRanking, seeAllText, spinner, title, membersNum, userEngagementLayout);
    }
    // Only the breaks reach this point, so id holds the lookup that failed. For example, a layout
    // lacking members_num passes the seven earlier checks, breaks with id at R.id.members_num, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
