/*
 * Binds the fragment_helpers_plus_training layout, whose root is a ConstraintLayout. bind finds a
 * RecyclerView, a FrameLayout and a TextView below that root and stores them in final public
 * fields. inflate just builds the tree and delegates to bind, so each instance comes from bind. A
 * binding is built only when all three views exist; otherwise bind throws.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentHelpersPlusTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryRecycler;

  @NonNull
  public final FrameLayout dailyTriviaBtn;

  @NonNull
  public final TextView dailyTriviaText;

  private FragmentHelpersPlusTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryRecycler, @NonNull FrameLayout dailyTriviaBtn,
      @NonNull TextView dailyTriviaText) {
    this.rootView = rootView;
    this.categoryRecycler = categoryRecycler;
    this.dailyTriviaBtn = dailyTriviaBtn;
    this.dailyTriviaText = dailyTriviaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpersPlusTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpersPlusTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, inflate returns the inflated root instead of parent, which is what bind
    // expects; attaching is left to the following lines.
    View root = inflater.inflate(R.layout.fragment_helpers_plus_training, parent, false);
    // Needs a non-null parent when true, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpersPlusTrainingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.category_recycler;
      RecyclerView categoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecycler == null) {
        break missingId;
      }

      id = R.id.daily_trivia_btn;
      // The lookup is generic, so its result is cast to the variable's type at this assignment. A
      // view with this id that is not a FrameLayout throws ClassCastException rather than breaking
      // to the missing-id path.
      FrameLayout dailyTriviaBtn = ViewBindings.findChildViewById(rootView, id);
      if (dailyTriviaBtn == null) {
        break missingId;
      }

      id = R.id.daily_trivia_text;
      TextView dailyTriviaText = ViewBindings.findChildViewById(rootView, id);
      if (dailyTriviaText == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has succeeded.
      return new FragmentHelpersPlusTrainingBinding((ConstraintLayout) rootView, categoryRecycler,
          dailyTriviaBtn, dailyTriviaText);
    }
    // id holds the lookup that failed, so the message names the first missing view in lookup
    // order, for example the category_recycler entry if the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
