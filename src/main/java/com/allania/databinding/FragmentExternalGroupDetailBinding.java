/*
 * Binds the fragment_external_group_detail layout to twelve typed, non-null fields: text views, an
 * image view and several LinearLayout containers. Creating the binding goes through inflate or
 * bind, and inflate only produces the root and delegates. bind finds each child id in a fixed
 * order and throws on the first miss, so no half-filled binding is ever returned. The fields are
 * final and public, so callers read views directly and the binding holds no other state.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

public final class FragmentExternalGroupDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout badgesLayout;

  @NonNull
  public final TextView btnGoToLink;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final LinearLayout ehBadge;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout phBadge;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewPlaces;

  @NonNull
  public final TextView textViewSub;

  @NonNull
  public final TextView textViewTitle2;

  @NonNull
  public final LinearLayout violenceBadge;

  /**
   * Only bind constructs this class, and only after every one of the twelve lookups returned a
   * view.
   */
  private FragmentExternalGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout badgesLayout, @NonNull TextView btnGoToLink, @NonNull TextView btnJoin,
      @NonNull TextView btnRemove, @NonNull LinearLayout ehBadge, @NonNull ImageView imageView,
      @NonNull LinearLayout phBadge, @NonNull TextView textViewDescription,
      @NonNull TextView textViewPlaces, @NonNull TextView textViewSub,
      @NonNull TextView textViewTitle2, @NonNull LinearLayout violenceBadge) {
    this.rootView = rootView;
    this.badgesLayout = badgesLayout;
    this.btnGoToLink = btnGoToLink;
    this.btnJoin = btnJoin;
    this.btnRemove = btnRemove;
    this.ehBadge = ehBadge;
    this.imageView = imageView;
    this.phBadge = phBadge;
    this.textViewDescription = textViewDescription;
    this.textViewPlaces = textViewPlaces;
    this.textViewSub = textViewSub;
    this.textViewTitle2 = textViewTitle2;
    this.violenceBadge = violenceBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller gets an unattached root via
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here. The separate addView keeps the inflater returning
    // the layout root that bind expects, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_external_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalGroupDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each check breaks out of this block on a miss with id left at the failed lookup; the return
    // inside is the only successful exit.
    missingId: {
      id = R.id.badges_layout;
      // Here and below, a null result means no view with the id was found. A view of another type
      // fails the assignment's cast with ClassCastException instead.
      LinearLayout badgesLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgesLayout == null) {
        break missingId;
      }

      id = R.id.btn_go_to_link;
      TextView btnGoToLink = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToLink == null) {
        break missingId;
      }

      id = R.id.btn_join;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.eh_badge;
      LinearLayout ehBadge = ViewBindings.findChildViewById(rootView, id);
      if (ehBadge == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ph_badge;
      LinearLayout phBadge = ViewBindings.findChildViewById(rootView, id);
      if (phBadge == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewPlaces;
      TextView textViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaces == null) {
        break missingId;
      }

      id = R.id.textViewSub;
      TextView textViewSub = ViewBindings.findChildViewById(rootView, id);
      if (textViewSub == null) {
        break missingId;
      }

      id = R.id.textViewTitle2;
      TextView textViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle2 == null) {
        break missingId;
      }

      id = R.id.violence_badge;
      LinearLayout violenceBadge = ViewBindings.findChildViewById(rootView, id);
      if (violenceBadge == null) {
        break missingId;
      }

      // All twelve views exist; the cast then requires the root itself to be a ConstraintLayout,
      // or ClassCastException is thrown.
      return new FragmentExternalGroupDetailBinding((ConstraintLayout) rootView, badgesLayout,
          btnGoToLink, btnJoin, btnRemove, ehBadge, imageView, phBadge, textViewDescription,
          textViewPlaces, textViewSub, textViewTitle2, violenceBadge);
    }
    // Example: if textViewPlaces is missing, id is R.id.textViewPlaces at this point and the
    // message names that id. textViewSub, textViewTitle2 and violence_badge are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
