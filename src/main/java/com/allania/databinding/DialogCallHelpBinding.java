/*
 * Binds the dialog_call_help layout, whose FrameLayout root holds 29 required child views: labels
 * and buttons, several RelativeLayout sections, a TextSwitcher, a ProgressBar, two Space views and
 * an EqualizerView. Callers build the tree through an inflate overload or pass an existing one to
 * bind. bind looks up every id in one fixed sequence and constructs the binding only when all 29
 * resolve. The first missing id stops the sequence and is reported by resource name in a
 * NullPointerException, so a returned binding never has a null field.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.v4.EqualizerView;

public final class DialogCallHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to FrameLayout, so this layout's top element
   * must be a FrameLayout or subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view class for background_gradient, and
   * callers get only View methods without casting.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final ImageView btnClose;

  /**
   * The btn fields are typed as TextView; a view under one of these ids must be a TextView or
   * subclass, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnEmergency1;

  @NonNull
  public final TextView btnFire;

  @NonNull
  public final TextView btnMedical;

  @NonNull
  public final TextView btnPolice;

  @NonNull
  public final TextView btnTraining1;

  @NonNull
  public final TextView btnViolence1;

  /**
   * The view class comes from the app's own com.allania.view.v4 package; bind only requires that
   * the view with id equalizer be of that class.
   */
  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final ImageView imageSiren;

  @NonNull
  public final ImageView ivWait;

  @NonNull
  public final LinearLayout layoutBtns1;

  @NonNull
  public final LinearLayout layoutBtns2;

  /**
   * A FrameLayout nested inside the FrameLayout root; it is a different view from rootView, since
   * lookups search below the root.
   */
  @NonNull
  public final FrameLayout layoutClose;

  /**
   * Four RelativeLayout sections follow, each resolved and checked separately, so removing any of
   * them from the layout makes every bind of it fail.
   */
  @NonNull
  public final RelativeLayout layoutEmergency;

  @NonNull
  public final RelativeLayout layoutRecording;

  @NonNull
  public final RelativeLayout layoutTimer;

  @NonNull
  public final RelativeLayout layoutWait;

  /**
   * Resolved from R.id.progress_bar, the same id name used by dialog_add_services; each binding
   * searches only its own root, so the two do not collide.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Space views are required like the rest; deleting a spacer from the layout without removing its
   * field and lookup makes bind throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView tvAssistance;

  @NonNull
  public final TextView tvCallGroup;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvSkipRecording;

  @NonNull
  public final TextView tvSkipTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes all 29 views plus the root in the same order as the fields. bind passes them by
   * position, so reordering parameters here without changing that call would put views of the same
   * type into the wrong fields. The many TextView and RelativeLayout slots make that mistake
   * possible without a compile error.
   */
  private DialogCallHelpBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundGradient, @NonNull ImageView btnClose,
      @NonNull TextView btnEmergency1, @NonNull TextView btnFire, @NonNull TextView btnMedical,
      @NonNull TextView btnPolice, @NonNull TextView btnTraining1, @NonNull TextView btnViolence1,
      @NonNull EqualizerView equalizer, @NonNull ImageView imageSiren, @NonNull ImageView ivWait,
      @NonNull LinearLayout layoutBtns1, @NonNull LinearLayout layoutBtns2,
      @NonNull FrameLayout layoutClose, @NonNull RelativeLayout layoutEmergency,
      @NonNull RelativeLayout layoutRecording, @NonNull RelativeLayout layoutTimer,
      @NonNull RelativeLayout layoutWait, @NonNull ProgressBar progressBar, @NonNull Space space1,
      @NonNull Space space2, @NonNull TextSwitcher textSwitcher, @NonNull TextView tvAssistance,
      @NonNull TextView tvCallGroup, @NonNull TextView tvOr, @NonNull TextView tvRecording,
      @NonNull TextView tvSkipRecording, @NonNull TextView tvSkipTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.btnClose = btnClose;
    this.btnEmergency1 = btnEmergency1;
    this.btnFire = btnFire;
    this.btnMedical = btnMedical;
    this.btnPolice = btnPolice;
    this.btnTraining1 = btnTraining1;
    this.btnViolence1 = btnViolence1;
    this.equalizer = equalizer;
    this.imageSiren = imageSiren;
    this.ivWait = ivWait;
    this.layoutBtns1 = layoutBtns1;
    this.layoutBtns2 = layoutBtns2;
    this.layoutClose = layoutClose;
    this.layoutEmergency = layoutEmergency;
    this.layoutRecording = layoutRecording;
    this.layoutTimer = layoutTimer;
    this.layoutWait = layoutWait;
    this.progressBar = progressBar;
    this.space1 = space1;
    this.space2 = space2;
    this.textSwitcher = textSwitcher;
    this.tvAssistance = tvAssistance;
    this.tvCallGroup = tvCallGroup;
    this.tvOr = tvOr;
    this.tvRecording = tvRecording;
    this.tvSkipRecording = tvSkipRecording;
    this.tvSkipTimer = tvSkipTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root whose layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and false for attaching; attaching happens below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_call_help, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent reaches this call and
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallHelpBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup below writes id first, then breaks out on null, so the code
    // after the block knows which id failed without a separate variable per view.
    missingId: {
      id = R.id.background_gradient;
      // findChildViewById searches the descendants of rootView, and its generic return type lets
      // the result be assigned to each field's type directly.
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_emergency1;
      TextView btnEmergency1 = ViewBindings.findChildViewById(rootView, id);
      if (btnEmergency1 == null) {
        break missingId;
      }

      id = R.id.btn_fire;
      TextView btnFire = ViewBindings.findChildViewById(rootView, id);
      if (btnFire == null) {
        break missingId;
      }

      id = R.id.btn_medical;
      TextView btnMedical = ViewBindings.findChildViewById(rootView, id);
      if (btnMedical == null) {
        break missingId;
      }

      id = R.id.btn_police;
      TextView btnPolice = ViewBindings.findChildViewById(rootView, id);
      if (btnPolice == null) {
        break missingId;
      }

      id = R.id.btn_training1;
      TextView btnTraining1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTraining1 == null) {
        break missingId;
      }

      id = R.id.btn_violence1;
      TextView btnViolence1 = ViewBindings.findChildViewById(rootView, id);
      if (btnViolence1 == null) {
        break missingId;
      }

      // Checks run in field order: if both equalizer and tv_title were absent, equalizer is
      // reported, because its lookup runs first.
      id = R.id.equalizer;
      EqualizerView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.image_siren;
      ImageView imageSiren = ViewBindings.findChildViewById(rootView, id);
      if (imageSiren == null) {
        break missingId;
      }

      id = R.id.iv_wait;
      ImageView ivWait = ViewBindings.findChildViewById(rootView, id);
      if (ivWait == null) {
        break missingId;
      }

      id = R.id.layout_btns1;
      LinearLayout layoutBtns1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns1 == null) {
        break missingId;
      }

      id = R.id.layout_btns2;
      LinearLayout layoutBtns2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns2 == null) {
        break missingId;
      }

      id = R.id.layout_close;
      FrameLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_emergency;
      RelativeLayout layoutEmergency = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergency == null) {
        break missingId;
      }

      id = R.id.layout_recording;
      RelativeLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      RelativeLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.layout_wait;
      RelativeLayout layoutWait = ViewBindings.findChildViewById(rootView, id);
      if (layoutWait == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // The TextSwitcher is required like every other view here; a layout variant without
      // text_switcher makes bind throw with that id's name.
      id = R.id.text_switcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_assistance;
      TextView tvAssistance = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistance == null) {
        break missingId;
      }

      id = R.id.tv_call_group;
      TextView tvCallGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCallGroup == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_skip_recording;
      TextView tvSkipRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipRecording == null) {
        break missingId;
      }

      id = R.id.tv_skip_timer;
      TextView tvSkipTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 29 checks passed; the cast to FrameLayout is the one check outside
      // the missing-id path and throws ClassCastException for a root of another type.
      return new DialogCallHelpBinding((FrameLayout) rootView, backgroundGradient, btnClose,
          btnEmergency1, btnFire, btnMedical, btnPolice, btnTraining1, btnViolence1, equalizer,
          imageSiren, ivWait, layoutBtns1, layoutBtns2, layoutClose, layoutEmergency,
          layoutRecording, layoutTimer, layoutWait, progressBar, space1, space2, textSwitcher,
          tvAssistance, tvCallGroup, tvOr, tvRecording, tvSkipRecording, tvSkipTimer, tvTitle);
    }
    // getResourceName maps the stored int to package:id/entry, so a missing tv_skip_timer is
    // reported by a name ending in id/tv_skip_timer, and the NullPointerException carries that
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
