/*
 * Keeps typed references to the views of the activity_mkt_additional_info layout, so screen code
 * can reach them without looking each one up by id. The form covers two contacts' names, phones
 * and relationships, an address, residence duration, loan use, a contract checkbox and a submit
 * button. Control enters through either inflate overload, which inflates the layout and passes its
 * root to bind, or directly through bind for an existing tree. bind looks up all thirty-six
 * required children by id in a fixed order and calls the private constructor only if none is
 * missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class ActivityMktAdditionalInfoBinding implements ViewBinding {
  /**
   * The layout root, private and exposed through getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbContract;

  /**
   * Typed as a plain View, so callers get only the View API here (visibility, size, background),
   * not any subclass methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etFirstImmediateContactName;

  /**
   * Declared as MobileEditText, not EditText. Each lookup in bind assigns its generic result to
   * the field's declared type, so the layout element with this id must be that class or a
   * subclass, or bind fails with ClassCastException instead of the missing-view exception. The
   * same rule holds for every field.
   */
  @NonNull
  public final MobileEditText etFirstImmediateContactPhone;

  @NonNull
  public final EditText etSecondImmediateContactName;

  /**
   * Same type rule as the first contact's phone field: the element with id
   * et_second_immediate_contact_phone must be a MobileEditText.
   */
  @NonNull
  public final MobileEditText etSecondImmediateContactPhone;

  @NonNull
  public final EditText etStreetInfo;

  @NonNull
  public final FrameLayout flContract;

  /**
   * The only field whose id is written in camelCase (R.id.imageView) instead of the underscore
   * style of the others. The lookup in bind uses that exact id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llAddressDetail;

  @NonNull
  public final LinearLayout llContractContainer;

  @NonNull
  public final LinearLayout llFirstContactName;

  @NonNull
  public final LinearLayout llFirstContactPhone;

  @NonNull
  public final LinearLayout llFirstContactRelationship;

  /**
   * A container like the other ll fields. Its id is looked up as ll_options_supplement, and the
   * field keeps the layout's own naming.
   */
  @NonNull
  public final LinearLayout llOptionsSupplement;

  @NonNull
  public final LinearLayout llResidenceDuration;

  @NonNull
  public final LinearLayout llSecondContactName;

  @NonNull
  public final LinearLayout llSecondContactPhone;

  @NonNull
  public final LinearLayout llSecondContactRelationship;

  @NonNull
  public final LinearLayout llSelectFirstImmediateContact;

  @NonNull
  public final LinearLayout llSelectLoanUse;

  @NonNull
  public final LinearLayout llSelectProvinceCityDistrict;

  @NonNull
  public final LinearLayout llSelectSecondImmediateContact;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvCityInfo;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvFirstImmediateContact;

  @NonNull
  public final TextView tvFirstImmediateContactRelationship;

  @NonNull
  public final TextView tvLoanUse;

  @NonNull
  public final TextView tvPrivacyDataNotice;

  @NonNull
  public final TextView tvResidenceDuration;

  @NonNull
  public final TextView tvSecondImmediateContact;

  @NonNull
  public final TextView tvSecondImmediateContactRelationship;

  @NonNull
  public final TextView tvSupplementLabel;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so instances come only from bind, after all thirty-six lookups have succeeded. The
   * constructor only stores the references. The argument order must match the call in bind
   * exactly, since many parameters share a type: swapping two LinearLayout or TextView arguments
   * would still compile but bind the wrong views.
   */
  private ActivityMktAdditionalInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbContract, @NonNull View divider,
      @NonNull EditText etFirstImmediateContactName,
      @NonNull MobileEditText etFirstImmediateContactPhone,
      @NonNull EditText etSecondImmediateContactName,
      @NonNull MobileEditText etSecondImmediateContactPhone, @NonNull EditText etStreetInfo,
      @NonNull FrameLayout flContract, @NonNull ImageView imageView,
      @NonNull LinearLayout llAddressDetail, @NonNull LinearLayout llContractContainer,
      @NonNull LinearLayout llFirstContactName, @NonNull LinearLayout llFirstContactPhone,
      @NonNull LinearLayout llFirstContactRelationship, @NonNull LinearLayout llOptionsSupplement,
      @NonNull LinearLayout llResidenceDuration, @NonNull LinearLayout llSecondContactName,
      @NonNull LinearLayout llSecondContactPhone,
      @NonNull LinearLayout llSecondContactRelationship,
      @NonNull LinearLayout llSelectFirstImmediateContact, @NonNull LinearLayout llSelectLoanUse,
      @NonNull LinearLayout llSelectProvinceCityDistrict,
      @NonNull LinearLayout llSelectSecondImmediateContact, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvCityInfo, @NonNull TextView tvContract,
      @NonNull TextView tvFirstImmediateContact,
      @NonNull TextView tvFirstImmediateContactRelationship, @NonNull TextView tvLoanUse,
      @NonNull TextView tvPrivacyDataNotice, @NonNull TextView tvResidenceDuration,
      @NonNull TextView tvSecondImmediateContact,
      @NonNull TextView tvSecondImmediateContactRelationship,
      @NonNull TextView tvSupplementLabel, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbContract = cbContract;
    this.divider = divider;
    this.etFirstImmediateContactName = etFirstImmediateContactName;
    this.etFirstImmediateContactPhone = etFirstImmediateContactPhone;
    this.etSecondImmediateContactName = etSecondImmediateContactName;
    this.etSecondImmediateContactPhone = etSecondImmediateContactPhone;
    this.etStreetInfo = etStreetInfo;
    this.flContract = flContract;
    this.imageView = imageView;
    this.llAddressDetail = llAddressDetail;
    this.llContractContainer = llContractContainer;
    this.llFirstContactName = llFirstContactName;
    this.llFirstContactPhone = llFirstContactPhone;
    this.llFirstContactRelationship = llFirstContactRelationship;
    this.llOptionsSupplement = llOptionsSupplement;
    this.llResidenceDuration = llResidenceDuration;
    this.llSecondContactName = llSecondContactName;
    this.llSecondContactPhone = llSecondContactPhone;
    this.llSecondContactRelationship = llSecondContactRelationship;
    this.llSelectFirstImmediateContact = llSelectFirstImmediateContact;
    this.llSelectLoanUse = llSelectLoanUse;
    this.llSelectProvinceCityDistrict = llSelectProvinceCityDistrict;
    this.llSelectSecondImmediateContact = llSelectSecondImmediateContact;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCityInfo = tvCityInfo;
    this.tvContract = tvContract;
    this.tvFirstImmediateContact = tvFirstImmediateContact;
    this.tvFirstImmediateContactRelationship = tvFirstImmediateContactRelationship;
    this.tvLoanUse = tvLoanUse;
    this.tvPrivacyDataNotice = tvPrivacyDataNotice;
    this.tvResidenceDuration = tvResidenceDuration;
    this.tvSecondImmediateContact = tvSecondImmediateContact;
    this.tvSecondImmediateContactRelationship = tvSecondImmediateContactRelationship;
    this.tvSupplementLabel = tvSupplementLabel;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root: the view inflate produced, or the view the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMktAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMktAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching stays
    // false, because LayoutInflater.inflate would then return the parent instead of the inflated
    // root that bind needs.
    View root = inflater.inflate(R.layout.activity_mkt_additional_info, parent, false);
    // Attaching happens here by hand after inflation. A true attachToParent needs a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so the lookups search the
    // same tree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityMktAdditionalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Any lookup that returns null breaks out of this labelled block, skipping construction.
    // Control then falls through to the error path with id still holding the value of the failed
    // lookup.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_contract;
      CheckBox cbContract = ViewBindings.findChildViewById(rootView, id);
      if (cbContract == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, so any element type in the layout satisfies this step. Only an
      // absent id can fail here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_first_immediate_contact_name;
      EditText etFirstImmediateContactName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstImmediateContactName == null) {
        break missingId;
      }

      id = R.id.et_first_immediate_contact_phone;
      // If the element with this id exists but is not a MobileEditText, this assignment throws
      // ClassCastException rather than taking the null branch below.
      MobileEditText etFirstImmediateContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etFirstImmediateContactPhone == null) {
        break missingId;
      }

      id = R.id.et_second_immediate_contact_name;
      EditText etSecondImmediateContactName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondImmediateContactName == null) {
        break missingId;
      }

      id = R.id.et_second_immediate_contact_phone;
      MobileEditText etSecondImmediateContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSecondImmediateContactPhone == null) {
        break missingId;
      }

      id = R.id.et_street_info;
      EditText etStreetInfo = ViewBindings.findChildViewById(rootView, id);
      if (etStreetInfo == null) {
        break missingId;
      }

      id = R.id.fl_contract;
      FrameLayout flContract = ViewBindings.findChildViewById(rootView, id);
      if (flContract == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_address_detail;
      LinearLayout llAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDetail == null) {
        break missingId;
      }

      id = R.id.ll_contract_container;
      LinearLayout llContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContractContainer == null) {
        break missingId;
      }

      // From here to the select containers, ten LinearLayout lookups run in a row. A wrong id in
      // any of them is caught only by the null check, not by the compiler.
      id = R.id.ll_first_contact_name;
      LinearLayout llFirstContactName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContactName == null) {
        break missingId;
      }

      id = R.id.ll_first_contact_phone;
      LinearLayout llFirstContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_first_contact_relationship;
      LinearLayout llFirstContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llFirstContactRelationship == null) {
        break missingId;
      }

      id = R.id.ll_options_supplement;
      LinearLayout llOptionsSupplement = ViewBindings.findChildViewById(rootView, id);
      if (llOptionsSupplement == null) {
        break missingId;
      }

      id = R.id.ll_residence_duration;
      LinearLayout llResidenceDuration = ViewBindings.findChildViewById(rootView, id);
      if (llResidenceDuration == null) {
        break missingId;
      }

      id = R.id.ll_second_contact_name;
      LinearLayout llSecondContactName = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContactName == null) {
        break missingId;
      }

      id = R.id.ll_second_contact_phone;
      LinearLayout llSecondContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_second_contact_relationship;
      LinearLayout llSecondContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llSecondContactRelationship == null) {
        break missingId;
      }

      id = R.id.ll_select_first_immediate_contact;
      LinearLayout llSelectFirstImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFirstImmediateContact == null) {
        break missingId;
      }

      id = R.id.ll_select_loan_use;
      LinearLayout llSelectLoanUse = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLoanUse == null) {
        break missingId;
      }

      id = R.id.ll_select_province_city_district;
      LinearLayout llSelectProvinceCityDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llSelectProvinceCityDistrict == null) {
        break missingId;
      }

      id = R.id.ll_select_second_immediate_contact;
      LinearLayout llSelectSecondImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSecondImmediateContact == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_city_info;
      TextView tvCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCityInfo == null) {
        break missingId;
      }

      // Example: if tv_contract is missing, the twenty-six lookups before it succeed and this one
      // returns null. The remaining nine lookups are skipped and the exception names only
      // tv_contract, so fixing it may expose the next missing id on the following run.
      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_first_immediate_contact;
      TextView tvFirstImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstImmediateContact == null) {
        break missingId;
      }

      id = R.id.tv_first_immediate_contact_relationship;
      TextView tvFirstImmediateContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstImmediateContactRelationship == null) {
        break missingId;
      }

      id = R.id.tv_loan_use;
      TextView tvLoanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanUse == null) {
        break missingId;
      }

      id = R.id.tv_privacy_data_notice;
      TextView tvPrivacyDataNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDataNotice == null) {
        break missingId;
      }

      id = R.id.tv_residence_duration;
      TextView tvResidenceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceDuration == null) {
        break missingId;
      }

      id = R.id.tv_second_immediate_contact;
      TextView tvSecondImmediateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondImmediateContact == null) {
        break missingId;
      }

      id = R.id.tv_second_immediate_contact_relationship;
      TextView tvSecondImmediateContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondImmediateContactRelationship == null) {
        break missingId;
      }

      id = R.id.tv_supplement_label;
      TextView tvSupplementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplementLabel == null) {
        break missingId;
      }

      // The last of the thirty-six lookups. Once it succeeds, every local is non-null and
      // construction below cannot hit the error path.
      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout. This
      // is only checked here, after all child lookups have succeeded.
      return new ActivityMktAdditionalInfoBinding((RelativeLayout) rootView, btnSubmit,
          cbContract, divider, etFirstImmediateContactName, etFirstImmediateContactPhone,
          etSecondImmediateContactName, etSecondImmediateContactPhone, etStreetInfo, flContract,
          imageView, llAddressDetail, llContractContainer, llFirstContactName,
          llFirstContactPhone, llFirstContactRelationship, llOptionsSupplement,
          llResidenceDuration, llSecondContactName, llSecondContactPhone,
          llSecondContactRelationship, llSelectFirstImmediateContact, llSelectLoanUse,
          llSelectProvinceCityDistrict, llSelectSecondImmediateContact, tvAddressLabel,
          tvCityInfo, tvContract, tvFirstImmediateContact, tvFirstImmediateContactRelationship,
          tvLoanUse, tvPrivacyDataNotice, tvResidenceDuration, tvSecondImmediateContact,
          tvSecondImmediateContactRelationship, tvSupplementLabel, tvWarning);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, id/tv_contract rather than a raw integer. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
