/*
 * Binds the fragment_external_group layout, whose ConstraintLayout root must hold four required
 * children, to typed fields. inflate creates the tree and calls bind. bind finds each child in
 * order and throws naming the first missing id; otherwise it builds the binding with all four
 * views.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentExternalGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat myEventsSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout switchFrame;

  @NonNull
  public final TextView textViewEmpty;

  private FragmentExternalGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat myEventsSwitch, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout switchFrame, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.myEventsSwitch = myEventsSwitch;
    this.recyclerView = recyclerView;
    this.switchFrame = switchFrame;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches by hand only when asked, so bind
    // always receives the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_external_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Breaking out of this block is the only way to reach the throw; success returns from within.
    missingId: {
      id = R.id.my_events_switch;
      SwitchCompat myEventsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myEventsSwitch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_frame;
      LinearLayout switchFrame = ViewBindings.findChildViewById(rootView, id);
      if (switchFrame == null) {
        break missingId;
      }

      id = R.id.textViewEmpty;
      TextView textViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpty == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root of any type other than
      // ConstraintLayout throws ClassCastException in the cast.
      return new FragmentExternalGroupBinding((ConstraintLayout) rootView, myEventsSwitch,
          recyclerView, switchFrame, textViewEmpty);
    }
    // Example: when my_events_switch and recycler_view exist but switch_frame does not, id is
    // R.id.switch_frame here and textViewEmpty is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
