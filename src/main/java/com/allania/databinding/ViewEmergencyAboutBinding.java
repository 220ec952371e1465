/*
 * Holds typed references to the eleven required views of the view_emergency_about layout and fills
 * them in one pass. inflate adds the layout's views into a parent supplied by the caller, then
 * hands that parent to bind. bind looks up each view by id in a fixed order. It either returns a
 * binding with every field set or throws an exception naming the first id it could not find, so no
 * field is null once an instance exists.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.allania.R;
import com.allania.view.TextViewDrawable;

public final class ViewEmergencyAboutBinding implements ViewBinding {
  /**
   * This is the view handed to bind; when the binding is built through inflate it is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView eaAvatar;

  @NonNull
  public final TextView eaCategory;

  @NonNull
  public final TextView eaDescription;

  @NonNull
  public final TextViewDrawable eaRange;

  @NonNull
  public final TextView eaTime;

  @NonNull
  public final TextView eaUserName;

  @NonNull
  public final LinearLayout llMessageInfo;

  @NonNull
  public final LinearLayout llRespondersCount;

  @NonNull
  public final TextView tvRespondersCount;

  @NonNull
  public final TextView vLtrRespondersCount;

  @NonNull
  public final TextView vRtlRespondersCount;

  /**
   * Private so that only bind can create instances, and bind does so only after every lookup has
   * succeeded.
   */
  private ViewEmergencyAboutBinding(@NonNull View rootView, @NonNull RoundedImageView eaAvatar,
      @NonNull TextView eaCategory, @NonNull TextView eaDescription,
      @NonNull TextViewDrawable eaRange, @NonNull TextView eaTime, @NonNull TextView eaUserName,
      @NonNull LinearLayout llMessageInfo, @NonNull LinearLayout llRespondersCount,
      @NonNull TextView tvRespondersCount, @NonNull TextView vLtrRespondersCount,
      @NonNull TextView vRtlRespondersCount) {
    this.rootView = rootView;
    this.eaAvatar = eaAvatar;
    this.eaCategory = eaCategory;
    this.eaDescription = eaDescription;
    this.eaRange = eaRange;
    this.eaTime = eaTime;
    this.eaUserName = eaUserName;
    this.llMessageInfo = llMessageInfo;
    this.llRespondersCount = llRespondersCount;
    this.tvRespondersCount = tvRespondersCount;
    this.vLtrRespondersCount = vLtrRespondersCount;
    this.vRtlRespondersCount = vRtlRespondersCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmergencyAboutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches all of
    // parent, so a view already inside it with one of these ids could be found instead of the new
    // one.
    inflater.inflate(R.layout.view_emergency_about, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmergencyAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed; if
      // ea_avatar is present but ea_category is absent, the block exits with id equal to
      // R.id.ea_category.
      id = R.id.ea_avatar;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException here rather than breaking out.
      RoundedImageView eaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (eaAvatar == null) {
        break missingId;
      }

      id = R.id.ea_category;
      TextView eaCategory = ViewBindings.findChildViewById(rootView, id);
      if (eaCategory == null) {
        break missingId;
      }

      id = R.id.ea_description;
      TextView eaDescription = ViewBindings.findChildViewById(rootView, id);
      if (eaDescription == null) {
        break missingId;
      }

      id = R.id.ea_range;
      TextViewDrawable eaRange = ViewBindings.findChildViewById(rootView, id);
      if (eaRange == null) {
        break missingId;
      }

      id = R.id.ea_time;
      TextView eaTime = ViewBindings.findChildViewById(rootView, id);
      if (eaTime == null) {
        break missingId;
      }

      id = R.id.ea_user_name;
      TextView eaUserName = ViewBindings.findChildViewById(rootView, id);
      if (eaUserName == null) {
        break missingId;
      }

      id = R.id.ll_message_info;
      LinearLayout llMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMessageInfo == null) {
        break missingId;
      }

      id = R.id.ll_responders_count;
      LinearLayout llRespondersCount = ViewBindings.findChildViewById(rootView, id);
      if (llRespondersCount == null) {
        break missingId;
      }

      id = R.id.tv_responders_count;
      TextView tvRespondersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRespondersCount == null) {
        break missingId;
      }

      id = R.id.v_ltr_responders_count;
      TextView vLtrRespondersCount = ViewBindings.findChildViewById(rootView, id);
      if (vLtrRespondersCount == null) {
        break missingId;
      }

      id = R.id.v_rtl_responders_count;
      TextView vRtlRespondersCount = ViewBindings.findChildViewById(rootView, id);
      if (vRtlRespondersCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ViewEmergencyAboutBinding(rootView, eaAvatar, eaCategory, eaDescription, eaRange,
          eaTime, eaUserName, llMessageInfo, llRespondersCount, tvRespondersCount,
          vLtrRespondersCount, vRtlRespondersCount);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
