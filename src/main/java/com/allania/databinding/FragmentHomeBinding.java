/*
 * Binds the fragment_home layout, whose root is a MotionLayout, to typed fields for about thirty
 * views. The views include texts, images, cards, a TextSwitcher, an EqualizerView, a
 * RippleBackground and a Guideline. inflate builds the tree and hands its root to bind. bind looks
 * up each view by id in a fixed order and stops at the first that is missing. Three of the found
 * views are included sub-layouts, each wrapped by HelpBtnBinding.bind, so the matching fields hold
 * bindings rather than raw views. The private constructor only stores what bind found, so every
 * field is set once and never null.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;
import com.allania.view.v4.EqualizerView;
import com.skyfishjy.library.RippleBackground;

/**
 * Instances exist only through bind, directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final ImageView defibrillatorImage;

  @NonNull
  public final TextView defibrillatorNumber;

  @NonNull
  public final TextView defibrillatorTitle;

  /**
   * Holds a HelpBtnBinding built from the emotional_btn view, not the view itself, so that
   * sub-layout is reached through this binding.
   */
  @NonNull
  public final HelpBtnBinding emotionalBtn;

  @NonNull
  public final EqualizerView equalizer;

  /**
   * Kept as a field although a Guideline only positions other views inside the ConstraintLayout
   * family; lookup still fails if it is absent.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final CardView helpBtn;

  @NonNull
  public final FrameLayout helpBtnFrame;

  @NonNull
  public final TextView helpBtnText;

  @NonNull
  public final TextView helpDescription;

  /**
   * A TextSwitcher rather than a TextView, so any title change goes through the switcher's own
   * text methods.
   */
  @NonNull
  public final TextSwitcher helpTitle;

  @NonNull
  public final ImageView helpersImage;

  @NonNull
  public final TextView helpersNumber;

  @NonNull
  public final TextView helpersTitle;

  @NonNull
  public final ImageView imgHelpComing;

  @NonNull
  public final CardView neededContacts;

  @NonNull
  public final ImageView operatorsImage;

  @NonNull
  public final TextView operatorsNumber;

  @NonNull
  public final TextView operatorsTitle;

  /**
   * Same kind of wrapper as emotionalBtn, built from the physical_btn view.
   */
  @NonNull
  public final HelpBtnBinding physicalBtn;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final FrameLayout simulationBtnFrame;

  @NonNull
  public final TextView simulationBtnText;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvSkipRecording;

  /**
   * Field named view, bound to the layout id view; it is typed only as View, so any kind of widget
   * with that id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Third HelpBtnBinding wrapper, built from the violence_btn view.
   */
  @NonNull
  public final HelpBtnBinding violenceBtn;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, such as
   * TextView, so a swap there would still compile but store the wrong view.
   */
  private FragmentHomeBinding(@NonNull MotionLayout rootView, @NonNull View backgroundView,
      @NonNull TextView cancelAction, @NonNull ImageView defibrillatorImage,
      @NonNull TextView defibrillatorNumber, @NonNull TextView defibrillatorTitle,
      @NonNull HelpBtnBinding emotionalBtn, @NonNull EqualizerView equalizer,
      @NonNull Guideline guideline1, @NonNull CardView helpBtn, @NonNull FrameLayout helpBtnFrame,
      @NonNull TextView helpBtnText, @NonNull TextView helpDescription,
      @NonNull TextSwitcher helpTitle, @NonNull ImageView helpersImage,
      @NonNull TextView helpersNumber, @NonNull TextView helpersTitle,
      @NonNull ImageView imgHelpComing, @NonNull CardView neededContacts,
      @NonNull ImageView operatorsImage, @NonNull TextView operatorsNumber,
      @NonNull TextView operatorsTitle, @NonNull HelpBtnBinding physicalBtn,
      @NonNull RippleBackground ripple, @NonNull FrameLayout simulationBtnFrame,
      @NonNull TextView simulationBtnText, @NonNull TextView tvRecording,
      @NonNull TextView tvSkipRecording, @NonNull View view, @NonNull HelpBtnBinding violenceBtn) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cancelAction = cancelAction;
    this.defibrillatorImage = defibrillatorImage;
    this.defibrillatorNumber = defibrillatorNumber;
    this.defibrillatorTitle = defibrillatorTitle;
    this.emotionalBtn = emotionalBtn;
    this.equalizer = equalizer;
    this.guideline1 = guideline1;
    this.helpBtn = helpBtn;
    this.helpBtnFrame = helpBtnFrame;
    this.helpBtnText = helpBtnText;
    this.helpDescription = helpDescription;
    this.helpTitle = helpTitle;
    this.helpersImage = helpersImage;
    this.helpersNumber = helpersNumber;
    this.helpersTitle = helpersTitle;
    this.imgHelpComing = imgHelpComing;
    this.neededContacts = neededContacts;
    this.operatorsImage = operatorsImage;
    this.operatorsNumber = operatorsNumber;
    this.operatorsTitle = operatorsTitle;
    this.physicalBtn = physicalBtn;
    this.ripple = ripple;
    this.simulationBtnFrame = simulationBtnFrame;
    this.simulationBtnText = simulationBtnText;
    this.tvRecording = tvRecording;
    this.tvSkipRecording = tvSkipRecording;
    this.view = view;
    this.violenceBtn = violenceBtn;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated MotionLayout root rather than parent;
    // the root is attached below only when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the alphabetical order of the field names; any break jumps past the return to
    // the error path below.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.defibrillator_image;
      ImageView defibrillatorImage = ViewBindings.findChildViewById(rootView, id);
      if (defibrillatorImage == null) {
        break missingId;
      }

      id = R.id.defibrillator_number;
      TextView defibrillatorNumber = ViewBindings.findChildViewById(rootView, id);
      if (defibrillatorNumber == null) {
        break missingId;
      }

      id = R.id.defibrillator_title;
      TextView defibrillatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (defibrillatorTitle == null) {
        break missingId;
      }

      // The included layout is first found as a plain View so it can be checked for null before it
      // is wrapped.
      id = R.id.emotional_btn;
      View emotionalBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionalBtn == null) {
        break missingId;
      }
      // This wrapping happens before the later lookups, so anything HelpBtnBinding.bind throws
      // surfaces before a later missing view is detected.
      HelpBtnBinding binding_emotionalBtn = HelpBtnBinding.bind(emotionalBtn);

      id = R.id.equalizer;
      // Because the lookup is generic, a view with this id that is not an EqualizerView fails with
      // ClassCastException at this assignment, not through the missing-id path.
      EqualizerView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.help_btn;
      CardView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.help_btn_frame;
      FrameLayout helpBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (helpBtnFrame == null) {
        break missingId;
      }

      id = R.id.help_btn_text;
      TextView helpBtnText = ViewBindings.findChildViewById(rootView, id);
      if (helpBtnText == null) {
        break missingId;
      }

      id = R.id.help_description;
      TextView helpDescription = ViewBindings.findChildViewById(rootView, id);
      if (helpDescription == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextSwitcher helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.helpers_image;
      ImageView helpersImage = ViewBindings.findChildViewById(rootView, id);
      if (helpersImage == null) {
        break missingId;
      }

      id = R.id.helpers_number;
      TextView helpersNumber = ViewBindings.findChildViewById(rootView, id);
      if (helpersNumber == null) {
        break missingId;
      }

      id = R.id.helpers_title;
      TextView helpersTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpersTitle == null) {
        break missingId;
      }

      id = R.id.img_help_coming;
      ImageView imgHelpComing = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpComing == null) {
        break missingId;
      }

      id = R.id.needed_contacts;
      CardView neededContacts = ViewBindings.findChildViewById(rootView, id);
      if (neededContacts == null) {
        break missingId;
      }

      id = R.id.operators_image;
      ImageView operatorsImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorsImage == null) {
        break missingId;
      }

      id = R.id.operators_number;
      TextView operatorsNumber = ViewBindings.findChildViewById(rootView, id);
      if (operatorsNumber == null) {
        break missingId;
      }

      id = R.id.operators_title;
      TextView operatorsTitle = ViewBindings.findChildViewById(rootView, id);
      if (operatorsTitle == null) {
        break missingId;
      }

      id = R.id.physical_btn;
      View physicalBtn = ViewBindings.findChildViewById(rootView, id);
      if (physicalBtn == null) {
        break missingId;
      }
      // Wraps the physical_btn view the same way as emotional_btn above.
      HelpBtnBinding binding_physicalBtn = HelpBtnBinding.bind(physicalBtn);

      id = R.id.ripple;
      // RippleBackground comes from an external library; the lookup only requires that the view
      // under this id is of that type.
      RippleBackground ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.simulation_btn_frame;
      FrameLayout simulationBtnFrame = ViewBindings.findChildViewById(rootView, id);
      if (simulationBtnFrame == null) {
        break missingId;
      }

      id = R.id.simulation_btn_text;
      TextView simulationBtnText = ViewBindings.findChildViewById(rootView, id);
      if (simulationBtnText == null) {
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

      id = R.id.view;
      // No cast is needed here, since the field type is View.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.violence_btn;
      View violenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (violenceBtn == null) {
        break missingId;
      }
      // The last wrapper; after it, every lookup has succeeded and nothing below can break to the
      // error path.
      HelpBtnBinding binding_violenceBtn = HelpBtnBinding.bind(violenceBtn);

      // The MotionLayout cast runs only after all thirty lookups; a root of another type throws
      // ClassCastException here. The three wrapped bindings take the places of the raw included
      // views.
      return new FragmentHomeBinding((MotionLayout) rootView, backgroundView, cancelAction,
          defibrillatorImage, defibrillatorNumber, defibrillatorTitle, binding_emotionalBtn,
          equalizer, guideline1, helpBtn, helpBtnFrame, helpBtnText, helpDescription, helpTitle,
          helpersImage, helpersNumber, helpersTitle, imgHelpComing, neededContacts, operatorsImage,
          operatorsNumber, operatorsTitle, binding_physicalBtn, ripple, simulationBtnFrame,
          simulationBtnText, tvRecording, tvSkipRecording, view, binding_violenceBtn);
    }
    // id is the first lookup that failed. If only ripple is missing, the message ends in
    // id/ripple, after the 22 earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
