/*
 * Binds the views of the fragment_profile_edit layout into one object whose public fields give
 * typed, non-null access to each named child. A caller either inflates the layout through one of
 * the inflate overloads, which hand the new root to bind, or passes an already inflated root
 * straight to bind. bind looks up every child id in a fixed order and builds the object only after
 * all lookups have succeeded, so no instance ever holds a null view. If any id is absent, bind
 * throws with that id's resource name instead of returning a partial binding. Beyond these
 * references the object keeps no state.
 */
package com.allania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allania.R;
import com.allania.view.v4.SkillsLayout;

/**
 * Holds one final reference per bound child plus the root. Each is set once in the private
 * constructor and never changes, so a binding stays tied to the view tree it was built from. A new
 * tree needs a new binding.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts the supplied root to
   * FrameLayout, so a layout whose root is another class fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnDeleteAccount;

  @NonNull
  public final ImageView btnEdit;

  /**
   * Typed only as View, so any view class can carry this id without breaking the cast in bind.
   */
  @NonNull
  public final View dividerCapabilities;

  @NonNull
  public final View dividerSkills;

  /**
   * Bound and required even though a Space draws nothing, so removing R.id.empty from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space empty;

  /**
   * Every et field except etOrganization and etResidenceDepartment has a TextInputLayout field
   * with the same suffix, for example etAge with layoutAge.
   */
  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final TextInputEditText etBirthday;

  /**
   * Unlike most et fields, this is an AppCompatAutoCompleteTextView, not a TextInputEditText, so
   * code that handles the et fields alike must allow for its type.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etCity;

  @NonNull
  public final TextInputEditText etDriverLicence;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etGender;

  @NonNull
  public final TextInputEditText etHabilities;

  @NonNull
  public final TextInputEditText etJob;

  @NonNull
  public final TextInputEditText etMedicalEmergencyInsurance;

  @NonNull
  public final TextInputEditText etMedicalInsurance;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etNationalIdNumber;

  /**
   * An AppCompatSpinner despite the et prefix. Its value comes from the selected item, not from
   * typed text, and it has no TextInputLayout field of its own.
   */
  @NonNull
  public final AppCompatSpinner etOrganization;

  @NonNull
  public final TextInputEditText etPersonNameIfEmergency;

  @NonNull
  public final TextInputEditText etPersonNumberIfEmergency;

  @NonNull
  public final TextInputEditText etResidenceAddress;

  /**
   * Also an AppCompatSpinner with no matching layout field, like etOrganization.
   */
  @NonNull
  public final AppCompatSpinner etResidenceDepartment;

  @NonNull
  public final TextInputEditText etRole;

  @NonNull
  public final TextInputEditText etStudy;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Bound apart from etAge. In Material text fields the TextInputLayout carries the hint and error
   * display, while the edit field carries the text.
   */
  @NonNull
  public final TextInputLayout layoutAge;

  /**
   * A FrameLayout, unlike the TextInputLayout fields around it. Code that loops over the layout
   * fields expecting TextInputLayout must skip it, along with layoutSkills.
   */
  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final TextInputLayout layoutBirthday;

  @NonNull
  public final TextInputLayout layoutCity;

  @NonNull
  public final TextInputLayout layoutDriverLicence;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutGender;

  @NonNull
  public final TextInputLayout layoutHabilities;

  @NonNull
  public final TextInputLayout layoutJob;

  @NonNull
  public final TextInputLayout layoutMedicalEmergencyInsurance;

  @NonNull
  public final TextInputLayout layoutMedicalInsurance;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final TextInputLayout layoutNationalIdNumber;

  @NonNull
  public final TextInputLayout layoutPersonNameIfEmergency;

  @NonNull
  public final TextInputLayout layoutPersonNumberIfEmergency;

  @NonNull
  public final TextInputLayout layoutResidenceAddress;

  @NonNull
  public final TextInputLayout layoutRole;

  /**
   * Typed as the app's SkillsLayout. If the layout declares another view class under
   * layout_skills, bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final SkillsLayout layoutSkills;

  @NonNull
  public final TextInputLayout layoutStudy;

  @NonNull
  public final LinearLayout linearLayoutNew;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTextMedicalCondition;

  @NonNull
  public final TextView tvTitleCapabilities;

  @NonNull
  public final TextView tvTitleCity;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvTitleMedicalCondition;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   * Parameters follow the field order one for one, so adding a view means changing this list, the
   * assignments and the call in bind together.
   */
  private FragmentProfileEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDeleteAccount, @NonNull ImageView btnEdit,
      @NonNull View dividerCapabilities, @NonNull View dividerSkills, @NonNull Space empty,
      @NonNull TextInputEditText etAge, @NonNull TextInputEditText etBirthday,
      @NonNull AppCompatAutoCompleteTextView etCity, @NonNull TextInputEditText etDriverLicence,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etGender,
      @NonNull TextInputEditText etHabilities, @NonNull TextInputEditText etJob,
      @NonNull TextInputEditText etMedicalEmergencyInsurance,
      @NonNull TextInputEditText etMedicalInsurance, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etNationalIdNumber, @NonNull AppCompatSpinner etOrganization,
      @NonNull TextInputEditText etPersonNameIfEmergency,
      @NonNull TextInputEditText etPersonNumberIfEmergency,
      @NonNull TextInputEditText etResidenceAddress, @NonNull AppCompatSpinner etResidenceDepartment,
      @NonNull TextInputEditText etRole, @NonNull TextInputEditText etStudy,
      @NonNull ImageView ivAvatar, @NonNull TextInputLayout layoutAge,
      @NonNull FrameLayout layoutAvatar, @NonNull TextInputLayout layoutBirthday,
      @NonNull TextInputLayout layoutCity, @NonNull TextInputLayout layoutDriverLicence,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutGender,
      @NonNull TextInputLayout layoutHabilities, @NonNull TextInputLayout layoutJob,
      @NonNull TextInputLayout layoutMedicalEmergencyInsurance,
      @NonNull TextInputLayout layoutMedicalInsurance, @NonNull TextInputLayout layoutName,
      @NonNull TextInputLayout layoutNationalIdNumber,
      @NonNull TextInputLayout layoutPersonNameIfEmergency,
      @NonNull TextInputLayout layoutPersonNumberIfEmergency,
      @NonNull TextInputLayout layoutResidenceAddress, @NonNull TextInputLayout layoutRole,
      @NonNull SkillsLayout layoutSkills, @NonNull TextInputLayout layoutStudy,
      @NonNull LinearLayout linearLayoutNew, @NonNull ScrollView scrollView,
      @NonNull TextView tvTextMedicalCondition, @NonNull TextView tvTitleCapabilities,
      @NonNull TextView tvTitleCity, @NonNull TextView tvTitleEmail,
      @NonNull TextView tvTitleMedicalCondition) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnEdit = btnEdit;
    this.dividerCapabilities = dividerCapabilities;
    this.dividerSkills = dividerSkills;
    this.empty = empty;
    this.etAge = etAge;
    this.etBirthday = etBirthday;
    this.etCity = etCity;
    this.etDriverLicence = etDriverLicence;
    this.etEmail = etEmail;
    this.etGender = etGender;
    this.etHabilities = etHabilities;
    this.etJob = etJob;
    this.etMedicalEmergencyInsurance = etMedicalEmergencyInsurance;
    this.etMedicalInsurance = etMedicalInsurance;
    this.etName = etName;
    this.etNationalIdNumber = etNationalIdNumber;
    this.etOrganization = etOrganization;
    this.etPersonNameIfEmergency = etPersonNameIfEmergency;
    this.etPersonNumberIfEmergency = etPersonNumberIfEmergency;
    this.etResidenceAddress = etResidenceAddress;
    this.etResidenceDepartment = etResidenceDepartment;
    this.etRole = etRole;
    this.etStudy = etStudy;
    this.ivAvatar = ivAvatar;
    this.layoutAge = layoutAge;
    this.layoutAvatar = layoutAvatar;
    this.layoutBirthday = layoutBirthday;
    this.layoutCity = layoutCity;
    this.layoutDriverLicence = layoutDriverLicence;
    this.layoutEmail = layoutEmail;
    this.layoutGender = layoutGender;
    this.layoutHabilities = layoutHabilities;
    this.layoutJob = layoutJob;
    this.layoutMedicalEmergencyInsurance = layoutMedicalEmergencyInsurance;
    this.layoutMedicalInsurance = layoutMedicalInsurance;
    this.layoutName = layoutName;
    this.layoutNationalIdNumber = layoutNationalIdNumber;
    this.layoutPersonNameIfEmergency = layoutPersonNameIfEmergency;
    this.layoutPersonNumberIfEmergency = layoutPersonNumberIfEmergency;
    this.layoutResidenceAddress = layoutResidenceAddress;
    this.layoutRole = layoutRole;
    this.layoutSkills = layoutSkills;
    this.layoutStudy = layoutStudy;
    this.linearLayoutNew = linearLayoutNew;
    this.scrollView = scrollView;
    this.tvTextMedicalCondition = tvTextMedicalCondition;
    this.tvTitleCapabilities = tvTitleCapabilities;
    this.tvTitleCity = tvTitleCity;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleMedicalCondition = tvTitleMedicalCondition;
  }

  /**
   * Returns the FrameLayout root, narrowing the View return type of ViewBinding so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, LayoutInflater builds no LayoutParams for the root,
   * so the root's layout width and height attributes take effect only once the caller attaches it
   * to a container.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView. When
   * attachToParent is false, parent only supplies LayoutParams for the new root.
   */
  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching. LayoutInflater.inflate with attach true returns
    // the parent instead of the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, giving the same tree that attaching
      // during inflate would give.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the new
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any tree that contains every id, not only one made by inflate. rootView must be the
   * FrameLayout root. ViewBindings.findChildViewById searches only rootView's descendants and
   * skips rootView itself, so the root's own id never satisfies a lookup.
   */
  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared throw below, with id
    // still holding the value that failed. The block's only normal exit is the return of the
    // finished binding.
    missingId: {
      // Lookups run in field order. When several views are missing, only the first one in this
      // sequence is reported, and the rest surface one at a time as each is restored.
      id = R.id.btn_delete_account;
      // findChildViewById is generic, so the result is cast to TextView on assignment. A view of
      // another class under this id throws ClassCastException instead of yielding null.
      TextView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.divider_capabilities;
      View dividerCapabilities = ViewBindings.findChildViewById(rootView, id);
      if (dividerCapabilities == null) {
        break missingId;
      }

      id = R.id.divider_skills;
      View dividerSkills = ViewBindings.findChildViewById(rootView, id);
      if (dividerSkills == null) {
        break missingId;
      }

      id = R.id.empty;
      Space empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.et_age;
      TextInputEditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      // Worked case: if et_city is absent but every earlier view is present, id becomes
      // R.id.et_city, the lookup returns null, and the break carries that id to the throw, which
      // names et_city.
      id = R.id.et_city;
      AppCompatAutoCompleteTextView etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_driverLicence;
      TextInputEditText etDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (etDriverLicence == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_gender;
      TextInputEditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.et_habilities;
      TextInputEditText etHabilities = ViewBindings.findChildViewById(rootView, id);
      if (etHabilities == null) {
        break missingId;
      }

      id = R.id.et_job;
      TextInputEditText etJob = ViewBindings.findChildViewById(rootView, id);
      if (etJob == null) {
        break missingId;
      }

      id = R.id.et_medicalEmergencyInsurance;
      TextInputEditText etMedicalEmergencyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (etMedicalEmergencyInsurance == null) {
        break missingId;
      }

      id = R.id.et_medicalInsurance;
      TextInputEditText etMedicalInsurance = ViewBindings.findChildViewById(rootView, id);
      if (etMedicalInsurance == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_national_id_number;
      TextInputEditText etNationalIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNationalIdNumber == null) {
        break missingId;
      }

      id = R.id.et_organization;
      // Declared type decides the cast, so this id must belong to an AppCompatSpinner or a
      // subclass of it in the layout.
      AppCompatSpinner etOrganization = ViewBindings.findChildViewById(rootView, id);
      if (etOrganization == null) {
        break missingId;
      }

      id = R.id.et_personNameIfEmergency;
      TextInputEditText etPersonNameIfEmergency = ViewBindings.findChildViewById(rootView, id);
      if (etPersonNameIfEmergency == null) {
        break missingId;
      }

      id = R.id.et_personNumberIfEmergency;
      TextInputEditText etPersonNumberIfEmergency = ViewBindings.findChildViewById(rootView, id);
      if (etPersonNumberIfEmergency == null) {
        break missingId;
      }

      id = R.id.et_residenceAddress;
      TextInputEditText etResidenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (etResidenceAddress == null) {
        break missingId;
      }

      id = R.id.et_residenceDepartment;
      AppCompatSpinner etResidenceDepartment = ViewBindings.findChildViewById(rootView, id);
      if (etResidenceDepartment == null) {
        break missingId;
      }

      id = R.id.et_role;
      TextInputEditText etRole = ViewBindings.findChildViewById(rootView, id);
      if (etRole == null) {
        break missingId;
      }

      id = R.id.et_study;
      TextInputEditText etStudy = ViewBindings.findChildViewById(rootView, id);
      if (etStudy == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The layout lookups start after all et and avatar lookups, so a layout missing both et_age
      // and layout_age reports et_age.
      id = R.id.layout_age;
      TextInputLayout layoutAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutAge == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      TextInputLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layout_city;
      TextInputLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_driverLicence;
      TextInputLayout layoutDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverLicence == null) {
        break missingId;
      }

      id = R.id.layout_email;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      TextInputLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_habilities;
      TextInputLayout layoutHabilities = ViewBindings.findChildViewById(rootView, id);
      if (layoutHabilities == null) {
        break missingId;
      }

      id = R.id.layout_job;
      TextInputLayout layoutJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutJob == null) {
        break missingId;
      }

      id = R.id.layout_medicalEmergencyInsurance;
      TextInputLayout layoutMedicalEmergencyInsurance = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicalEmergencyInsurance == null) {
        break missingId;
      }

      id = R.id.layout_medicalInsurance;
      TextInputLayout layoutMedicalInsurance = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedicalInsurance == null) {
        break missingId;
      }

      id = R.id.layout_name;
      TextInputLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_national_id_number;
      TextInputLayout layoutNationalIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNationalIdNumber == null) {
        break missingId;
      }

      id = R.id.layout_personNameIfEmergency;
      TextInputLayout layoutPersonNameIfEmergency = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonNameIfEmergency == null) {
        break missingId;
      }

      id = R.id.layout_personNumberIfEmergency;
      TextInputLayout layoutPersonNumberIfEmergency = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonNumberIfEmergency == null) {
        break missingId;
      }

      id = R.id.layout_residenceAddress;
      TextInputLayout layoutResidenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutResidenceAddress == null) {
        break missingId;
      }

      id = R.id.layout_role;
      TextInputLayout layoutRole = ViewBindings.findChildViewById(rootView, id);
      if (layoutRole == null) {
        break missingId;
      }

      id = R.id.layout_skills;
      // The custom class is checked only by the cast on assignment. A plain view under
      // layout_skills passes the null check but fails there.
      SkillsLayout layoutSkills = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkills == null) {
        break missingId;
      }

      id = R.id.layout_study;
      TextInputLayout layoutStudy = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudy == null) {
        break missingId;
      }

      id = R.id.linearLayoutNew;
      LinearLayout linearLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNew == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_text_medical_condition;
      TextView tvTextMedicalCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMedicalCondition == null) {
        break missingId;
      }

      id = R.id.tv_title_capabilities;
      TextView tvTitleCapabilities = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCapabilities == null) {
        break missingId;
      }

      id = R.id.tv_title_city;
      TextView tvTitleCity = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCity == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_medical_condition;
      TextView tvTitleMedicalCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMedicalCondition == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after every lookup succeeds. A tree with every id but a
      // root of another class passes all null checks and then throws ClassCastException here, not
      // the missing-view exception.
      return new FragmentProfileEditBinding((FrameLayout) rootView, btnDeleteAccount, btnEdit,
          dividerCapabilities, dividerSkills, empty, etAge, etBirthday, etCity, etDriverLicence,
          etEmail, etGender, etHabilities, etJob, etMedicalEmergencyInsurance, etMedicalInsurance,
          etName, etNationalIdNumber, etOrganization, etPersonNameIfEmergency,
          etPersonNumberIfEmergency, etResidenceAddress, etResidenceDepartment, etRole, etStudy,
          ivAvatar, layoutAge, layoutAvatar, layoutBirthday, layoutCity, layoutDriverLicence,
          layoutEmail, layoutGender, layoutHabilities, layoutJob, layoutMedicalEmergencyInsurance,
          layoutMedicalInsurance, layoutName, layoutNationalIdNumber, layoutPersonNameIfEmergency,
          layoutPersonNumberIfEmergency, layoutResidenceAddress, layoutRole, layoutSkills,
          layoutStudy, linearLayoutNew, scrollView, tvTextMedicalCondition, tvTitleCapabilities,
          tvTitleCity, tvTitleEmail, tvTitleMedicalCondition);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing et_age
    // reports as com.allania:id/et_age. That points directly at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. Every required view is non-null in a returned binding, so the
    // @NonNull fields hold, and callers either get a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
