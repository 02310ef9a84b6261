/*
 * Binds the layout_yqd_other_information layout, a LinearLayout root holding a form of 23 required
 * child views: text inputs, a checkbox, selectable rows with their TextViews, a radio group with
 * three buttons, and a submit Button. inflate creates the tree and passes it to bind. bind
 * resolves each child by ID in a fixed order and builds the holder only when every lookup
 * succeeds. A single absent view makes bind throw a NullPointerException naming that view's ID, so
 * callers can read every public field without null checks.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutYqdOtherInformationBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. Every other field is a descendant of it, not the root
   * itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, final and non-null once bind returns, since no instance exists
   * unless all 23 lookups passed.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbNoIncome;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etMonthlyIncome;

  @NonNull
  public final EditText etStreetInfo;

  @NonNull
  public final LinearLayout llRemandingRepay;

  @NonNull
  public final LinearLayout llSelectEducation;

  @NonNull
  public final LinearLayout llSelectIndustry;

  @NonNull
  public final LinearLayout llSelectPayDay;

  @NonNull
  public final LinearLayout llSelectProvinceCityDistrict;

  @NonNull
  public final LinearLayout llSelectWorkingDuration;

  @NonNull
  public final TextView otherInformationHeadText;

  @NonNull
  public final AppCompatRadioButton rbAlreadyRepayment;

  @NonNull
  public final AppCompatRadioButton rbNeedRepay;

  @NonNull
  public final AppCompatRadioButton rbNoLoan;

  @NonNull
  public final RadioGroup rgLoanStatus;

  @NonNull
  public final TextView tvAuthTipBar;

  @NonNull
  public final TextView tvCityInfo;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvRemandingRepay;

  @NonNull
  public final TextView tvSelectPayday;

  @NonNull
  public final TextView tvWorkingDuration;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument.
   * Many parameters share a type: three EditTexts, six LinearLayouts besides the root, eight
   * TextViews and three radio buttons. Swapping two of the same type would still compile, so the
   * argument order in bind must match this list exactly.
   */
  private LayoutYqdOtherInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbNoIncome, @NonNull EditText etCompanyName,
      @NonNull EditText etMonthlyIncome, @NonNull EditText etStreetInfo,
      @NonNull LinearLayout llRemandingRepay, @NonNull LinearLayout llSelectEducation,
      @NonNull LinearLayout llSelectIndustry, @NonNull LinearLayout llSelectPayDay,
      @NonNull LinearLayout llSelectProvinceCityDistrict,
      @NonNull LinearLayout llSelectWorkingDuration, @NonNull TextView otherInformationHeadText,
      @NonNull AppCompatRadioButton rbAlreadyRepayment, @NonNull AppCompatRadioButton rbNeedRepay,
      @NonNull AppCompatRadioButton rbNoLoan, @NonNull RadioGroup rgLoanStatus,
      @NonNull TextView tvAuthTipBar, @NonNull TextView tvCityInfo, @NonNull TextView tvEducation,
      @NonNull TextView tvIndustry, @NonNull TextView tvRemandingRepay,
      @NonNull TextView tvSelectPayday, @NonNull TextView tvWorkingDuration) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbNoIncome = cbNoIncome;
    this.etCompanyName = etCompanyName;
    this.etMonthlyIncome = etMonthlyIncome;
    this.etStreetInfo = etStreetInfo;
    this.llRemandingRepay = llRemandingRepay;
    this.llSelectEducation = llSelectEducation;
    this.llSelectIndustry = llSelectIndustry;
    this.llSelectPayDay = llSelectPayDay;
    this.llSelectProvinceCityDistrict = llSelectProvinceCityDistrict;
    this.llSelectWorkingDuration = llSelectWorkingDuration;
    this.otherInformationHeadText = otherInformationHeadText;
    this.rbAlreadyRepayment = rbAlreadyRepayment;
    this.rbNeedRepay = rbNeedRepay;
    this.rbNoLoan = rbNoLoan;
    this.rgLoanStatus = rgLoanStatus;
    this.tvAuthTipBar = tvAuthTipBar;
    this.tvCityInfo = tvCityInfo;
    this.tvEducation = tvEducation;
    this.tvIndustry = tvIndustry;
    this.tvRemandingRepay = tvRemandingRepay;
    this.tvSelectPayday = tvSelectPayday;
    this.tvWorkingDuration = tvWorkingDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root, which callers pass to setContentView or add to a container.
    return rootView;
  }

  @NonNull
  public static LayoutYqdOtherInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdOtherInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to derive layout params, and attaching happens by
    // hand below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_yqd_other_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view resolution, so inflate and a direct bind on an existing view produce
    // the same holder.
    return bind(root);
  }

  @NonNull
  public static LayoutYqdOtherInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still set to the
    // failing ID, avoiding a separate flag.
    missingId: {
      // Lookups run from btn_submit through tv_working_duration in the order written. If several
      // views are missing, only the first in this order is reported, so fixing one may reveal the
      // next on the following run.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_no_income;
      // findChildViewById is generic, so the result is cast to CheckBox on assignment. A view with
      // this ID but of another type throws ClassCastException here, not the missing-view error.
      CheckBox cbNoIncome = ViewBindings.findChildViewById(rootView, id);
      if (cbNoIncome == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_monthly_income;
      EditText etMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.et_street_info;
      EditText etStreetInfo = ViewBindings.findChildViewById(rootView, id);
      if (etStreetInfo == null) {
        break missingId;
      }

      id = R.id.ll_remanding_repay;
      LinearLayout llRemandingRepay = ViewBindings.findChildViewById(rootView, id);
      if (llRemandingRepay == null) {
        break missingId;
      }

      id = R.id.ll_select_education;
      LinearLayout llSelectEducation = ViewBindings.findChildViewById(rootView, id);
      if (llSelectEducation == null) {
        break missingId;
      }

      id = R.id.ll_select_industry;
      LinearLayout llSelectIndustry = ViewBindings.findChildViewById(rootView, id);
      if (llSelectIndustry == null) {
        break missingId;
      }

      id = R.id.ll_select_pay_day;
      LinearLayout llSelectPayDay = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPayDay == null) {
        break missingId;
      }

      id = R.id.ll_select_province_city_district;
      LinearLayout llSelectProvinceCityDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llSelectProvinceCityDistrict == null) {
        break missingId;
      }

      id = R.id.ll_select_working_duration;
      LinearLayout llSelectWorkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (llSelectWorkingDuration == null) {
        break missingId;
      }

      // Resolved like the prefixed IDs: any view with this ID anywhere below the root satisfies
      // the lookup.
      id = R.id.other_information_head_text;
      TextView otherInformationHeadText = ViewBindings.findChildViewById(rootView, id);
      if (otherInformationHeadText == null) {
        break missingId;
      }

      // Each radio button is searched for from the root, not from within rgLoanStatus, so none of
      // these three lookups depends on the group having been found.
      id = R.id.rb_already_repayment;
      AppCompatRadioButton rbAlreadyRepayment = ViewBindings.findChildViewById(rootView, id);
      if (rbAlreadyRepayment == null) {
        break missingId;
      }

      id = R.id.rb_need_repay;
      AppCompatRadioButton rbNeedRepay = ViewBindings.findChildViewById(rootView, id);
      if (rbNeedRepay == null) {
        break missingId;
      }

      id = R.id.rb_no_loan;
      AppCompatRadioButton rbNoLoan = ViewBindings.findChildViewById(rootView, id);
      if (rbNoLoan == null) {
        break missingId;
      }

      // The group is looked up after its buttons. A missing group is therefore reported only when
      // all three radio buttons were found.
      id = R.id.rg_loan_status;
      RadioGroup rgLoanStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgLoanStatus == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip_bar;
      TextView tvAuthTipBar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTipBar == null) {
        break missingId;
      }

      id = R.id.tv_city_info;
      TextView tvCityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCityInfo == null) {
        break missingId;
      }

      id = R.id.tv_education;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tv_remanding_repay;
      TextView tvRemandingRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvRemandingRepay == null) {
        break missingId;
      }

      id = R.id.tv_select_payday;
      TextView tvSelectPayday = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPayday == null) {
        break missingId;
      }

      id = R.id.tv_working_duration;
      TextView tvWorkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkingDuration == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all 23 lookups pass, so a root of another type
      // surfaces as ClassCastException, not as a missing ID.
      return new LayoutYqdOtherInformationBinding((LinearLayout) rootView, btnSubmit, cbNoIncome,
          etCompanyName, etMonthlyIncome, etStreetInfo, llRemandingRepay, llSelectEducation,
          llSelectIndustry, llSelectPayDay, llSelectProvinceCityDistrict, llSelectWorkingDuration,
          otherInformationHeadText, rbAlreadyRepayment, rbNeedRepay, rbNoLoan, rgLoanStatus,
          tvAuthTipBar, tvCityInfo, tvEducation, tvIndustry, tvRemandingRepay, tvSelectPayday,
          tvWorkingDuration);
    }
    // Example: if only tv_working_duration is absent, the first 22 lookups succeed, the last one
    // breaks, and the message ends with id/tv_working_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
