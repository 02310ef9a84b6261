/*
 * Binds LoanmktAdditionalInfoActivity's address, residence, contact, loan-use and contract widgets
 * to its fields by resource id, and sends taps on nine views to the activity's handler methods.
 * The constructor looks up each view under a root and casts it to the field's type. For clickable
 * views it also saves the raw view and installs a debouncing listener that calls the matching
 * method on target. Two click targets, the submit button and the contract frame, have no activity
 * field, so the binding's private references are the only place they are kept. unbind nulls the
 * activity fields, removes each saved listener, and may run only once.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public class LoanmktAdditionalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views. It is nulled by unbind and checked there to reject a
   * second unbind.
   */
  private LoanmktAdditionalInfoActivity target;

  /**
   * Each of the nine View fields from here on holds a clickable view so unbind can detach its
   * listener. None is read anywhere else in the binding.
   */
  private View selectProvinceCityDistrictView;

  private View residenceDurationView;

  private View firstContactRelationshipView;

  private View secondContactRelationshipView;

  private View loanUseView;

  private View selectFirstContactView;

  private View selectSecondContactView;

  /**
   * The activity has no field for the submit button, so this is the binding's only handle on it.
   * unbind relies on it to detach the listener that calls uploadAddressInfo.
   */
  private View submitButtonView;

  /**
   * Holds the fl_contract view, not the cbContract checkbox. Taps on this frame call
   * onContractCheckBoxClicked, while cbContract itself is bound as a plain field with no listener
   * here.
   */
  private View contractCheckBoxView;

  @UiThread
  public LoanmktAdditionalInfoActivity_ViewBinding(LoanmktAdditionalInfoActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains all the required ids. A missing id or a view of the wrong
   * class throws, with the quoted field or method names in the message, and fields bound before
   * the failure remain set.
   */
  @UiThread
  public LoanmktAdditionalInfoActivity_ViewBinding(final LoanmktAdditionalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    // The province/city/district row is both a field and a click target. The raw view is looked up
    // once so the field, the saved reference and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.ll_select_province_city_district, "field 'llSelectProvinceCityDistrict' and method 'selectProvinceCityDistrict'");
    target.llSelectProvinceCityDistrict = Utils.castView(view, R.id.ll_select_province_city_district, "field 'llSelectProvinceCityDistrict'", LinearLayout.class);
    selectProvinceCityDistrictView = view;
    // The debouncing listener collapses rapid repeated taps, so selectProvinceCityDistrict is not
    // started several times by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvinceCityDistrict();
      }
    });
    target.llResidenceDuration = Utils.findRequiredViewAsType(source, R.id.ll_residence_duration, "field 'llResidenceDuration'", LinearLayout.class);
    target.llAddressDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_detail, "field 'llAddressDetail'", LinearLayout.class);
    // The street input, city text and contact text views below are plain fields with no listeners.
    // Only their lookup and type are checked here.
    target.etStreetInfo = Utils.findRequiredViewAsType(source, R.id.et_street_info, "field 'etStreetInfo'", EditText.class);
    target.tvCityInfo = Utils.findRequiredViewAsType(source, R.id.tv_city_info, "field 'tvCityInfo'", TextView.class);
    target.tvFirstImmediateContactRelationship = Utils.findRequiredViewAsType(source, R.id.tv_first_immediate_contact_relationship, "field 'tvFirstImmediateContactRelationship'", TextView.class);
    target.tvFirstImmediateContact = Utils.findRequiredViewAsType(source, R.id.tv_first_immediate_contact, "field 'tvFirstImmediateContact'", TextView.class);
    target.tvSecondImmediateContactRelationship = Utils.findRequiredViewAsType(source, R.id.tv_second_immediate_contact_relationship, "field 'tvSecondImmediateContactRelationship'", TextView.class);
    target.tvSecondImmediateContact = Utils.findRequiredViewAsType(source, R.id.tv_second_immediate_contact, "field 'tvSecondImmediateContact'", TextView.class);
    // The residence-duration text is itself tappable and calls doSelectYearOfResidence. The
    // ll_residence_duration row bound just above has no listener.
    view = Utils.findRequiredView(source, R.id.tv_residence_duration, "field 'tvResidenceDuration' and method 'doSelectYearOfResidence'");
    target.tvResidenceDuration = Utils.castView(view, R.id.tv_residence_duration, "field 'tvResidenceDuration'", TextView.class);
    residenceDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectYearOfResidence();
      }
    });
    // The two relationship rows follow the same pattern, each routing taps to its own doSelect
    // method for the first or second contact.
    view = Utils.findRequiredView(source, R.id.ll_first_contact_relationship, "field 'llFirstContactRelationship' and method 'doSelectFirstContactRelationship'");
    target.llFirstContactRelationship = Utils.castView(view, R.id.ll_first_contact_relationship, "field 'llFirstContactRelationship'", LinearLayout.class);
    firstContactRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectFirstContactRelationship();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_contact_relationship, "field 'llSecondContactRelationship' and method 'doSelectSecondContactRelationship'");
    target.llSecondContactRelationship = Utils.castView(view, R.id.ll_second_contact_relationship, "field 'llSecondContactRelationship'", LinearLayout.class);
    secondContactRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectSecondContactRelationship();
      }
    });
    target.llOptionsSupplement = Utils.findRequiredViewAsType(source, R.id.ll_options_supplement, "field 'llOptionsSupplement'", LinearLayout.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    // cbContract is bound with no listener. Contract taps are wired to the fl_contract frame near
    // the end of the constructor instead.
    target.cbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'cbContract'", CheckBox.class);
    target.llContractContainer = Utils.findRequiredViewAsType(source, R.id.ll_contract_container, "field 'llContractContainer'", LinearLayout.class);
    target.tvSupplementLabel = Utils.findRequiredViewAsType(source, R.id.tv_supplement_label, "field 'tvSupplementLabel'", TextView.class);
    // The field is named llLoanUse but is bound to the ll_select_loan_use id. Any lookup or cast
    // failure is reported with the names quoted in this description string.
    view = Utils.findRequiredView(source, R.id.ll_select_loan_use, "field 'llLoanUse' and method 'onLoanUseClicked'");
    target.llLoanUse = Utils.castView(view, R.id.ll_select_loan_use, "field 'llLoanUse'", LinearLayout.class);
    loanUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoanUseClicked();
      }
    });
    target.tvLoanUse = Utils.findRequiredViewAsType(source, R.id.tv_loan_use, "field 'tvLoanUse'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvPrivacyDataNotice = Utils.findRequiredViewAsType(source, R.id.tv_privacy_data_notice, "field 'tvPrivacyDataNotice'", TextView.class);
    // The two contact-selection rows are tappable and call doSelectFirstImmediateContact or
    // doSelectSecondImmediateContact. The name and phone inputs bound after them are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_select_first_immediate_contact, "field 'llSelectFirstContact' and method 'doSelectFirstImmediateContact'");
    target.llSelectFirstContact = Utils.castView(view, R.id.ll_select_first_immediate_contact, "field 'llSelectFirstContact'", LinearLayout.class);
    selectFirstContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectFirstImmediateContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_second_immediate_contact, "field 'llSelectSecondContact' and method 'doSelectSecondImmediateContact'");
    target.llSelectSecondContact = Utils.castView(view, R.id.ll_select_second_immediate_contact, "field 'llSelectSecondContact'", LinearLayout.class);
    selectSecondContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectSecondImmediateContact();
      }
    });
    target.llFirstContactName = Utils.findRequiredViewAsType(source, R.id.ll_first_contact_name, "field 'llFirstContactName'", LinearLayout.class);
    target.etFirstImmediateContactName = Utils.findRequiredViewAsType(source, R.id.et_first_immediate_contact_name, "field 'etFirstImmediateContactName'", EditText.class);
    target.llFirstContactPhone = Utils.findRequiredViewAsType(source, R.id.ll_first_contact_phone, "field 'llFirstContactPhone'", LinearLayout.class);
    // Phone inputs are cast to MobileEditText from the general loan library. If the layout used a
    // plain EditText for these ids, the cast here would throw.
    target.etFirstImmediateContactPhone = Utils.findRequiredViewAsType(source, R.id.et_first_immediate_contact_phone, "field 'etFirstImmediateContactPhone'", MobileEditText.class);
    target.llSecondContactName = Utils.findRequiredViewAsType(source, R.id.ll_second_contact_name, "field 'llSecondContactName'", LinearLayout.class);
    target.etSecondImmediateContactName = Utils.findRequiredViewAsType(source, R.id.et_second_immediate_contact_name, "field 'etSecondImmediateContactName'", EditText.class);
    target.llSecondContactPhone = Utils.findRequiredViewAsType(source, R.id.ll_second_contact_phone, "field 'llSecondContactPhone'", LinearLayout.class);
    target.etSecondImmediateContactPhone = Utils.findRequiredViewAsType(source, R.id.et_second_immediate_contact_phone, "field 'etSecondImmediateContactPhone'", MobileEditText.class);
    // Bound for its click method only, so there is no castView and no activity field. The raw view
    // goes straight into submitButtonView.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'uploadAddressInfo'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadAddressInfo();
      }
    });
    // The contract frame is likewise method-only. Its tap calls onContractCheckBoxClicked even
    // though the checkbox view is a separate field.
    view = Utils.findRequiredView(source, R.id.fl_contract, "method 'onContractCheckBoxClicked'");
    contractCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractCheckBoxClicked();
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws IllegalStateException before any field is
   * touched. If the constructor threw, no binding instance exists, so unbind always sees all nine
   * saved views non-null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoanmktAdditionalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all the activity fields assigned in the constructor, including the method-and-field
    // views, so the activity no longer holds onto the view tree through them.
    target.tvAddressLabel = null;
    target.llSelectProvinceCityDistrict = null;
    target.llResidenceDuration = null;
    target.llAddressDetail = null;
    target.etStreetInfo = null;
    target.tvCityInfo = null;
    target.tvFirstImmediateContactRelationship = null;
    target.tvFirstImmediateContact = null;
    target.tvSecondImmediateContactRelationship = null;
    target.tvSecondImmediateContact = null;
    target.tvResidenceDuration = null;
    target.llFirstContactRelationship = null;
    target.llSecondContactRelationship = null;
    target.llOptionsSupplement = null;
    target.tvContract = null;
    target.cbContract = null;
    target.llContractContainer = null;
    target.tvSupplementLabel = null;
    target.llLoanUse = null;
    target.tvLoanUse = null;
    target.tvWarning = null;
    target.tvPrivacyDataNotice = null;
    target.llSelectFirstContact = null;
    target.llSelectSecondContact = null;
    target.llFirstContactName = null;
    target.etFirstImmediateContactName = null;
    target.llFirstContactPhone = null;
    target.etFirstImmediateContactPhone = null;
    target.llSecondContactName = null;
    target.etSecondImmediateContactName = null;
    target.llSecondContactPhone = null;
    target.etSecondImmediateContactPhone = null;

    // Each listener captures the activity, so detaching it from the view breaks that reference.
    // The order among these nine pairs does not matter.
    selectProvinceCityDistrictView.setOnClickListener(null);
    selectProvinceCityDistrictView = null;
    residenceDurationView.setOnClickListener(null);
    residenceDurationView = null;
    firstContactRelationshipView.setOnClickListener(null);
    firstContactRelationshipView = null;
    secondContactRelationshipView.setOnClickListener(null);
    secondContactRelationshipView = null;
    loanUseView.setOnClickListener(null);
    loanUseView = null;
    selectFirstContactView.setOnClickListener(null);
    selectFirstContactView = null;
    selectSecondContactView.setOnClickListener(null);
    selectSecondContactView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    contractCheckBoxView.setOnClickListener(null);
    contractCheckBoxView = null;
  }
}
