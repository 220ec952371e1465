/*
 * Holds typed references to the required views of the view_feed_my_activities layout and fills
 * them in one pass. Most views come in five copies whose names end in 0 to 4: ivAvatar, ivIcon,
 * layout, tvTitle, tvTitleInfo, unreadMessage and viewClick. Alongside these are single views such
 * as ivMoreArrow, layoutItems, space, the three other text views and viewShadow. inflate adds the
 * layout into a parent supplied by the caller and passes that parent to bind. bind looks up each
 * id in a fixed order and either returns a binding with every field set or throws an exception
 * naming the first missing id.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ViewFeedMyActivitiesBinding implements ViewBinding {
  /**
   * This is the container given to bind; after inflate it is the caller's parent, so getRoot does
   * not return a view created from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * ivAvatar0 to ivAvatar4 are typed ImageView, so any ImageView subclass with these ids satisfies
   * the lookup.
   */
  @NonNull
  public final ImageView ivAvatar0;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final ImageView ivAvatar4;

  /**
   * ivIcon0 to ivIcon4 and ivMoreArrow require AppCompatImageView or a subclass; a plain ImageView
   * carrying one of these ids makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivIcon0;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivIcon3;

  @NonNull
  public final AppCompatImageView ivIcon4;

  @NonNull
  public final AppCompatImageView ivMoreArrow;

  /**
   * layout0 to layout4 and layoutItems must be PercentRelativeLayout from the androidx
   * percentlayout library, or a subclass of it.
   */
  @NonNull
  public final PercentRelativeLayout layout0;

  @NonNull
  public final PercentRelativeLayout layout1;

  @NonNull
  public final PercentRelativeLayout layout2;

  @NonNull
  public final PercentRelativeLayout layout3;

  @NonNull
  public final PercentRelativeLayout layout4;

  @NonNull
  public final PercentRelativeLayout layoutItems;

  /**
   * This is androidx.legacy.widget.Space, which is a different class from android.widget.Space, so
   * the view with id space must be the androidx one.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMyActivities;

  @NonNull
  public final TextView tvNoActivities;

  /**
   * tvTitle0 to tvTitle4 and tvTitleInfo0 to tvTitleInfo4 accept any TextView subclass, so they
   * fail only when the id is absent.
   */
  @NonNull
  public final TextView tvTitle0;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitleInfo0;

  @NonNull
  public final TextView tvTitleInfo1;

  @NonNull
  public final TextView tvTitleInfo2;

  @NonNull
  public final TextView tvTitleInfo3;

  @NonNull
  public final TextView tvTitleInfo4;

  /**
   * unreadMessage0 to unreadMessage4, viewClick0 to viewClick4 and viewShadow are typed as plain
   * View, so their lookups can fail only by absence and never by type.
   */
  @NonNull
  public final View unreadMessage0;

  @NonNull
  public final View unreadMessage1;

  @NonNull
  public final View unreadMessage2;

  @NonNull
  public final View unreadMessage3;

  @NonNull
  public final View unreadMessage4;

  @NonNull
  public final View viewClick0;

  @NonNull
  public final View viewClick1;

  @NonNull
  public final View viewClick2;

  @NonNull
  public final View viewClick3;

  @NonNull
  public final View viewClick4;

  @NonNull
  public final View viewShadow;

  /**
   * Parameters follow the field order, and bind passes the found views in that same order. Adding
   * a view means changing the field list, this signature, the assignments and the call in bind
   * together.
   */
  private ViewFeedMyActivitiesBinding(@NonNull View rootView, @NonNull ImageView ivAvatar0,
      @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
      @NonNull ImageView ivAvatar4, @NonNull AppCompatImageView ivIcon0,
      @NonNull AppCompatImageView ivIcon1, @NonNull AppCompatImageView ivIcon2,
      @NonNull AppCompatImageView ivIcon3, @NonNull AppCompatImageView ivIcon4,
      @NonNull AppCompatImageView ivMoreArrow, @NonNull PercentRelativeLayout layout0,
      @NonNull PercentRelativeLayout layout1, @NonNull PercentRelativeLayout layout2,
      @NonNull PercentRelativeLayout layout3, @NonNull PercentRelativeLayout layout4,
      @NonNull PercentRelativeLayout layoutItems, @NonNull Space space, @NonNull TextView tvMore,
      @NonNull TextView tvMyActivities, @NonNull TextView tvNoActivities,
      @NonNull TextView tvTitle0, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitleInfo0,
      @NonNull TextView tvTitleInfo1, @NonNull TextView tvTitleInfo2, @NonNull TextView tvTitleInfo3,
      @NonNull TextView tvTitleInfo4, @NonNull View unreadMessage0, @NonNull View unreadMessage1,
      @NonNull View unreadMessage2, @NonNull View unreadMessage3, @NonNull View unreadMessage4,
      @NonNull View viewClick0, @NonNull View viewClick1, @NonNull View viewClick2,
      @NonNull View viewClick3, @NonNull View viewClick4, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivAvatar0 = ivAvatar0;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivIcon0 = ivIcon0;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivMoreArrow = ivMoreArrow;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutItems = layoutItems;
    this.space = space;
    this.tvMore = tvMore;
    this.tvMyActivities = tvMyActivities;
    this.tvNoActivities = tvNoActivities;
    this.tvTitle0 = tvTitle0;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitleInfo0 = tvTitleInfo0;
    this.tvTitleInfo1 = tvTitleInfo1;
    this.tvTitleInfo2 = tvTitleInfo2;
    this.tvTitleInfo3 = tvTitleInfo3;
    this.tvTitleInfo4 = tvTitleInfo4;
    this.unreadMessage0 = unreadMessage0;
    this.unreadMessage1 = unreadMessage1;
    this.unreadMessage2 = unreadMessage2;
    this.unreadMessage3 = unreadMessage3;
    this.unreadMessage4 = unreadMessage4;
    this.viewClick0 = viewClick0;
    this.viewClick1 = viewClick1;
    this.viewClick2 = viewClick2;
    this.viewClick3 = viewClick3;
    this.viewClick4 = viewClick4;
    this.viewShadow = viewShadow;
  }

  /**
   * When the binding is built by inflate this returns the parent ViewGroup, which may hold other
   * children besides this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedMyActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what stops a null parent before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind can find them by
    // searching parent; parent therefore becomes the root the binding reports.
    inflater.inflate(R.layout.view_feed_my_activities, parent);
    return bind(parent);
  }

  /**
   * Can also be called directly on a view that already contains these children; it fails when any
   * one of them is absent.
   */
  @NonNull
  public static ViewFeedMyActivitiesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // This is a labelled block: each break jumps past it with id still set to the failing lookup.
    // The normal path ends at the return inside the block, and only a failure reaches the throw
    // below.
    missingId: {
      // Lookups run in this fixed order: avatars, icons, the more arrow, layouts, the item
      // container, space, text views, unread views, click views and the shadow. Only the first
      // absence is reported, so if both iv_avatar3 and tv_more are absent the message names
      // iv_avatar3.
      id = R.id.iv_avatar0;
      // The generic result is cast to the declared type on assignment, so a view with this id of
      // an unrelated class throws ClassCastException here instead of breaking out.
      ImageView ivAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar0 == null) {
        break missingId;
      }

      id = R.id.iv_avatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar4;
      ImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      // From here the declared type is AppCompatImageView, so a view with a matching id but
      // another class stops bind with a cast exception, not with the missing-view message.
      id = R.id.iv_icon0;
      AppCompatImageView ivIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      AppCompatImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_more_arrow;
      AppCompatImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.layout0;
      PercentRelativeLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout1;
      PercentRelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      PercentRelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      PercentRelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      PercentRelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      // layout_items is checked after the five indexed layouts, so when layout2 and layout_items
      // are both absent only layout2 is named.
      id = R.id.layout_items;
      PercentRelativeLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      // The cast here fails if the layout uses the framework Space class, because that class is
      // not a subclass of the androidx one.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_my_activities;
      TextView tvMyActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvMyActivities == null) {
        break missingId;
      }

      id = R.id.tv_no_activities;
      TextView tvNoActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvNoActivities == null) {
        break missingId;
      }

      id = R.id.tv_title0;
      TextView tvTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title_info0;
      TextView tvTitleInfo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo0 == null) {
        break missingId;
      }

      id = R.id.tv_title_info1;
      TextView tvTitleInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_title_info2;
      TextView tvTitleInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_title_info3;
      TextView tvTitleInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_title_info4;
      TextView tvTitleInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo4 == null) {
        break missingId;
      }

      // These plain View lookups accept any view class, so only a missing id stops them.
      id = R.id.unread_message0;
      View unreadMessage0 = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessage0 == null) {
        break missingId;
      }

      id = R.id.unread_message1;
      View unreadMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessage1 == null) {
        break missingId;
      }

      id = R.id.unread_message2;
      View unreadMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessage2 == null) {
        break missingId;
      }

      id = R.id.unread_message3;
      View unreadMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessage3 == null) {
        break missingId;
      }

      id = R.id.unread_message4;
      View unreadMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessage4 == null) {
        break missingId;
      }

      id = R.id.view_click0;
      View viewClick0 = ViewBindings.findChildViewById(rootView, id);
      if (viewClick0 == null) {
        break missingId;
      }

      id = R.id.view_click1;
      View viewClick1 = ViewBindings.findChildViewById(rootView, id);
      if (viewClick1 == null) {
        break missingId;
      }

      id = R.id.view_click2;
      View viewClick2 = ViewBindings.findChildViewById(rootView, id);
      if (viewClick2 == null) {
        break missingId;
      }

      id = R.id.view_click3;
      View viewClick3 = ViewBindings.findChildViewById(rootView, id);
      if (viewClick3 == null) {
        break missingId;
      }

      id = R.id.view_click4;
      View viewClick4 = ViewBindings.findChildViewById(rootView, id);
      if (viewClick4 == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all 42 lookups found a view. Many neighbouring arguments share a type,
      // so a swap in this list would still compile; keep it in the constructor's parameter order.
      return new ViewFeedMyActivitiesBinding(rootView, ivAvatar0, ivAvatar1, ivAvatar2, ivAvatar3,
          ivAvatar4, ivIcon0, ivIcon1, ivIcon2, ivIcon3, ivIcon4, ivMoreArrow, layout0, layout1,
          layout2, layout3, layout4, layoutItems, space, tvMore, tvMyActivities, tvNoActivities,
          tvTitle0, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitleInfo0, tvTitleInfo1, tvTitleInfo2,
          tvTitleInfo3, tvTitleInfo4, unreadMessage0, unreadMessage1, unreadMessage2, unreadMessage3,
          unreadMessage4, viewClick0, viewClick1, viewClick2, viewClick3, viewClick4, viewShadow);
    }
    // getResourceName turns the numeric id into its full package:id/entry name; for example, a
    // missing view_shadow gives a message ending in id/view_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
