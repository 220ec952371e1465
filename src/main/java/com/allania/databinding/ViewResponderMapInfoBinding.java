/*
 * Binds the responder map info layout's four views, distance, gender_age, image_view and name,
 * onto a caller-supplied container. inflate adds the layout's views into that parent and binds the
 * parent itself, so getRoot returns the container. bind looks up each id in order and throws an
 * exception naming the first one that is absent.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.allania.R;

public final class ViewResponderMapInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView genderAge;

  /**
   * Typed with the imported RoundedImageView class, so image_view in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView name;

  private ViewResponderMapInfoBinding(@NonNull View rootView, @NonNull TextView distance,
      @NonNull TextView genderAge, @NonNull RoundedImageView imageView, @NonNull TextView name) {
    this.rootView = rootView;
    this.distance = distance;
    this.genderAge = genderAge;
    this.imageView = imageView;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResponderMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check stops a null with the message
    // "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent itself, and the following bind call searches all of parent.
    inflater.inflate(R.layout.view_responder_map_info, parent);
    // Because the search covers everything in parent, another view already in parent with an id
    // such as name can be found instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewResponderMapInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.gender_age;
      TextView genderAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAge == null) {
        break missingId;
      }

      id = R.id.image_view;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ViewResponderMapInfoBinding(rootView, distance, genderAge, imageView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
