/*
 * Holds references to twenty child views of one inflated item_profile_training layout, so callers
 * avoid repeated id lookups. Instances come only from bind, which both inflate methods reach after
 * inflating the layout. bind resolves every child id in a fixed order, and the constructor stores
 * what it found. If the root is not a ConstraintLayout or any listed id is absent, bind throws
 * rather than return a partly filled binding. All fields are final, so a binding stays tied to the
 * one view tree it was built from.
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

/**
 * Every public field is non-null once construction succeeds, because bind refuses to build an
 * instance while any lookup returned null.
 */
public final class ItemProfileTrainingBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after a cast to ConstraintLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.classes_sum; eventsSum and modulesSum below follow the same pattern with
   * events_sum and modules_sum.
   */
  @NonNull
  public final TextView classesSum;

  /**
   * Found under eh_text; phText and vhText below use ph_text and vh_text in the same way.
   */
  @NonNull
  public final TextView ehText;

  /**
   * One finished-classes text view and one medal image per group: emotional_finished_classes and
   * emotional_medal_image here, with matching physical_ and violence_ pairs further down.
   */
  @NonNull
  public final TextView emotionalFinishedClasses;

  @NonNull
  public final ImageView emotionalMedalImage;

  @NonNull
  public final TextView eventsSum;

  /**
   * The six numbered LinearLayouts are looked up and kept like every other view, so removing any
   * of those ids from the layout makes bind throw even if nothing reads the field.
   */
  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView modulesSum;

  @NonNull
  public final TextView phText;

  @NonNull
  public final TextView physicalFinishedClasses;

  @NonNull
  public final ImageView physicalMedalImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vhText;

  @NonNull
  public final TextView violenceFinishedClasses;

  @NonNull
  public final ImageView violenceMedalImage;

  /**
   * Declared last and looked up last in bind, so its id appears in the error only when it is
   * missing and all nineteen earlier views were found.
   */
  @NonNull
  public final LinearLayout engagementLayout;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind, because many neighbouring parameters share a type and a swap would still compile.
   */
  private ItemProfileTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView classesSum, @NonNull TextView ehText,
      @NonNull TextView emotionalFinishedClasses, @NonNull ImageView emotionalMedalImage,
      @NonNull TextView eventsSum, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearLayout9, @NonNull TextView modulesSum, @NonNull TextView phText,
      @NonNull TextView physicalFinishedClasses, @NonNull ImageView physicalMedalImage,
      @NonNull TextView title, @NonNull TextView vhText,
      @NonNull TextView violenceFinishedClasses, @NonNull ImageView violenceMedalImage, @NonNull LinearLayout engagementLayout) {
    this.rootView = rootView;
    this.classesSum = classesSum;
    this.ehText = ehText;
    this.emotionalFinishedClasses = emotionalFinishedClasses;
    this.emotionalMedalImage = emotionalMedalImage;
    this.eventsSum = eventsSum;
    this.linearLayout10 = linearLayout10;
    this.linearLayout3 = linearLayout3;
    this.linearLayout5 = linearLayout5;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.modulesSum = modulesSum;
    this.phText = phText;
    this.physicalFinishedClasses = physicalFinishedClasses;
    this.physicalMedalImage = physicalMedalImage;
    this.title = title;
    this.vhText = vhText;
    this.violenceFinishedClasses = violenceFinishedClasses;
    this.violenceMedalImage = violenceMedalImage;
    this.engagementLayout = engagementLayout;
  }

  /**
   * Returns the same ConstraintLayout on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemProfileTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so parent here
   * only supplies layout params. Passing attachToParent true with a null parent fails at addView
   * with a NullPointerException.
   */
  @NonNull
  public static ItemProfileTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Resolves each required child id against rootView in the listed order and builds the binding
   * only when all twenty lookups succeed.
   */
  @NonNull
  public static ItemProfileTrainingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the first id that
    // was not found. For example, if classes_sum and eh_text exist but emotional_finished_classes
    // does not, the block exits at the third lookup and that id is reported, even if later ids are
    // also missing.
    missingId: {
      id = R.id.classes_sum;
      TextView classesSum = ViewBindings.findChildViewById(rootView, id);
      if (classesSum == null) {
        break missingId;
      }

      id = R.id.eh_text;
      TextView ehText = ViewBindings.findChildViewById(rootView, id);
      if (ehText == null) {
        break missingId;
      }

      id = R.id.emotional_finished_classes;
      TextView emotionalFinishedClasses = ViewBindings.findChildViewById(rootView, id);
      if (emotionalFinishedClasses == null) {
        break missingId;
      }

      id = R.id.emotional_medal_image;
      ImageView emotionalMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (emotionalMedalImage == null) {
        break missingId;
      }

      id = R.id.events_sum;
      TextView eventsSum = ViewBindings.findChildViewById(rootView, id);
      if (eventsSum == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.modules_sum;
      TextView modulesSum = ViewBindings.findChildViewById(rootView, id);
      if (modulesSum == null) {
        break missingId;
      }

      id = R.id.ph_text;
      TextView phText = ViewBindings.findChildViewById(rootView, id);
      if (phText == null) {
        break missingId;
      }

      id = R.id.physical_finished_classes;
      TextView physicalFinishedClasses = ViewBindings.findChildViewById(rootView, id);
      if (physicalFinishedClasses == null) {
        break missingId;
      }

      id = R.id.physical_medal_image;
      ImageView physicalMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (physicalMedalImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vh_text;
      TextView vhText = ViewBindings.findChildViewById(rootView, id);
      if (vhText == null) {
        break missingId;
      }

      id = R.id.violence_finished_classes;
      TextView violenceFinishedClasses = ViewBindings.findChildViewById(rootView, id);
      if (violenceFinishedClasses == null) {
        break missingId;
      }

      id = R.id.violence_medal_image;
      ImageView violenceMedalImage = ViewBindings.findChildViewById(rootView, id);
      if (violenceMedalImage == null) {
        break missingId;
      }

      id = R.id.engagement_layout;
      LinearLayout engagementLayout = ViewBindings.findChildViewById(rootView, id);
      if (engagementLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is another view type; it runs only
      // after every child lookup has passed.
      return new ItemProfileTrainingBinding((ConstraintLayout) rootView, classesSum, ehText,
          emotionalFinishedClasses, emotionalMedalImage, eventsSum, linearLayout10, linearLayout3,
          linearLayout5, linearLayout7, linearLayout8, linearLayout9, modulesSum, phText,
          physicalFinishedClasses, physicalMedalImage, title, vhText, violenceFinishedClasses,
          violenceMedalImage, engagementLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised from bind, so both inflate methods pass it on to their callers
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
