/*
 * Inflates or wraps the fragment_registration_user_data layout, whose root is a ScrollView, and
 * exposes seven views: three EditTexts, two RadioButtons, the RadioGroup radios and the TextView
 * terms. bind looks each one up under the root in a fixed order and builds the binding only when
 * all seven are found. On the first absent id it throws NullPointerException naming that resource.
 * Both inflate overloads end in bind, so no inflated layout escapes without these checks.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allania.R;

/**
 * Binding for R.layout.fragment_registration_user_data.
 */
public final class FragmentRegistrationUserDataBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scroll container directly without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText birthDate;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  /**
   * Stored apart from radios, so each button can be reached without searching the group's
   * children.
   */
  @NonNull
  public final RadioButton man;

  @NonNull
  public final RadioGroup radios;

  @NonNull
  public final TextView terms;

  @NonNull
  public final RadioButton woman;

  /**
   * Private with eight parameters in field order; bind is the sole caller and supplies only views
   * it has already checked.
   */
  private FragmentRegistrationUserDataBinding(@NonNull ScrollView rootView,
      @NonNull EditText birthDate, @NonNull EditText firstName, @NonNull EditText lastName,
      @NonNull RadioButton man, @NonNull RadioGroup radios, @NonNull TextView terms,
      @NonNull RadioButton woman) {
    this.rootView = rootView;
    this.birthDate = birthDate;
    this.firstName = firstName;
    this.lastName = lastName;
    this.man = man;
    this.radios = radios;
    this.terms = terms;
    this.woman = woman;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the addView call below, not by the inflater, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_registration_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationUserDataBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the seven lookups. Worked case: if birth_date, first_name,
    // last_name and man resolve but radios does not, the break leaves id as R.id.radios and terms
    // and woman are never searched.
    missingId: {
      id = R.id.birth_date;
      EditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.man;
      RadioButton man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.radios;
      // radios is looked up on its own like the two buttons; this code does not check that man and
      // woman belong to it.
      RadioGroup radios = ViewBindings.findChildViewById(rootView, id);
      if (radios == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.woman;
      RadioButton woman = ViewBindings.findChildViewById(rootView, id);
      if (woman == null) {
        break missingId;
      }

      // Reached only after all seven checks pass; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentRegistrationUserDataBinding((ScrollView) rootView, birthDate, firstName,
          lastName, man, radios, terms, woman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
