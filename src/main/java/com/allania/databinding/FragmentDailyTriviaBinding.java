/*
 * Binds the fragment_daily_trivia layout: a ConstraintLayout root, two ImageViews, a question
 * TextView, and four response TextViews, each paired with a FrameLayout. inflate hands the root to
 * bind. bind looks up all eleven children in field order and builds the binding only when none is
 * missing. A missing child ends binding with a NullPointerException that names its resource, so
 * every field of a returned binding is non-null.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentDailyTriviaBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the root to ConstraintLayout, so the layout must
   * start with one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView questionText;

  /**
   * Each responseN TextView has a responseNLayout FrameLayout with the same number, but each is
   * resolved by its own id; bind does not check that the text sits inside its frame.
   */
  @NonNull
  public final TextView response1;

  @NonNull
  public final FrameLayout response1Layout;

  @NonNull
  public final TextView response2;

  @NonNull
  public final FrameLayout response2Layout;

  @NonNull
  public final TextView response3;

  @NonNull
  public final FrameLayout response3Layout;

  @NonNull
  public final TextView response4;

  @NonNull
  public final FrameLayout response4Layout;

  /**
   * Private, so bind is the only way to create an instance, after all eleven lookups succeed.
   */
  private FragmentDailyTriviaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView imageView8, @NonNull TextView questionText,
      @NonNull TextView response1, @NonNull FrameLayout response1Layout,
      @NonNull TextView response2, @NonNull FrameLayout response2Layout,
      @NonNull TextView response3, @NonNull FrameLayout response3Layout,
      @NonNull TextView response4, @NonNull FrameLayout response4Layout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.imageView8 = imageView8;
    this.questionText = questionText;
    this.response1 = response1;
    this.response1Layout = response1Layout;
    this.response2 = response2;
    this.response2Layout = response2Layout;
    this.response3 = response3;
    this.response3Layout = response3Layout;
    this.response4 = response4;
    this.response4Layout = response4Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyTriviaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyTriviaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_daily_trivia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyTriviaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup, and a null result breaks out of this block; the return inside
    // the block means the lines after it run only on a miss. If response3_layout is absent, the
    // eight earlier lookups succeed, the ninth breaks out, and the exception names
    // response3_layout.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The id is spelled imageView8 in camelCase, unlike the snake_case ids around it, and the
      // lookup uses that spelling exactly.
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.response1;
      TextView response1 = ViewBindings.findChildViewById(rootView, id);
      if (response1 == null) {
        break missingId;
      }

      id = R.id.response1_layout;
      FrameLayout response1Layout = ViewBindings.findChildViewById(rootView, id);
      if (response1Layout == null) {
        break missingId;
      }

      id = R.id.response2;
      TextView response2 = ViewBindings.findChildViewById(rootView, id);
      if (response2 == null) {
        break missingId;
      }

      id = R.id.response2_layout;
      FrameLayout response2Layout = ViewBindings.findChildViewById(rootView, id);
      if (response2Layout == null) {
        break missingId;
      }

      id = R.id.response3;
      TextView response3 = ViewBindings.findChildViewById(rootView, id);
      if (response3 == null) {
        break missingId;
      }

      id = R.id.response3_layout;
      FrameLayout response3Layout = ViewBindings.findChildViewById(rootView, id);
      if (response3Layout == null) {
        break missingId;
      }

      id = R.id.response4;
      TextView response4 = ViewBindings.findChildViewById(rootView, id);
      if (response4 == null) {
        break missingId;
      }

      id = R.id.response4_layout;
      FrameLayout response4Layout = ViewBindings.findChildViewById(rootView, id);
      if (response4Layout == null) {
        break missingId;
      }

      // Reached only when every child was found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentDailyTriviaBinding((ConstraintLayout) rootView, closeIcon, imageView8,
          questionText, response1, response1Layout, response2, response2Layout, response3,
          response3Layout, response4, response4Layout);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
