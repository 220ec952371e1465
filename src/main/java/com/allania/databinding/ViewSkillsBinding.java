/*
 * Binds three CheckBox views, tv_skill, tv_skill1 and tv_skill2, from the skills layout onto a
 * caller-supplied container. inflate adds the layout's views into parent and binds the parent, so
 * getRoot returns the container. bind looks up the ids in that order and throws an exception
 * naming the first one it cannot find.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class ViewSkillsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox tvSkill;

  @NonNull
  public final CheckBox tvSkill1;

  @NonNull
  public final CheckBox tvSkill2;

  private ViewSkillsBinding(@NonNull View rootView, @NonNull CheckBox tvSkill,
      @NonNull CheckBox tvSkill1, @NonNull CheckBox tvSkill2) {
    this.rootView = rootView;
    this.tvSkill = tvSkill;
    this.tvSkill1 = tvSkill1;
    this.tvSkill2 = tvSkill2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkillsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before inflating, because @NonNull alone does not stop a
    // null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views into parent, and bind then treats parent as the root.
    inflater.inflate(R.layout.view_skills, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkillsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.tv_skill;
      CheckBox tvSkill = ViewBindings.findChildViewById(rootView, id);
      if (tvSkill == null) {
        break missingId;
      }

      id = R.id.tv_skill1;
      CheckBox tvSkill1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkill1 == null) {
        break missingId;
      }

      id = R.id.tv_skill2;
      CheckBox tvSkill2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSkill2 == null) {
        break missingId;
      }

      // Reached only when all three CheckBox lookups succeeded.
      return new ViewSkillsBinding(rootView, tvSkill, tvSkill1, tvSkill2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
