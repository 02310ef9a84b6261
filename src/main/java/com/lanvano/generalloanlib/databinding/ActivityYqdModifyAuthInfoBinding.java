/*
 * Binds the views of the activity_yqd_modify_auth_info layout to typed final fields, so calling
 * code can reach them without repeated lookups. Callers either use one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or pass an already inflated root to bind
 * directly. bind resolves all twenty-three child views in a fixed order and builds the holder only
 * when every one is found; otherwise it throws, naming the first id that was not found. The root
 * itself must be a LinearLayout, because bind casts it.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

/**
 * Instances are created only by bind, through the private constructor, and every view field is
 * final, so a holder stays tied to the one view tree it was bound from.
 */
public final class ActivityYqdModifyAuthInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbNoIncome;

  @NonNull
  public final EditText etMonthlyIncome;

  @NonNull
  public final ImageView ivRemaining;

  @NonNull
  public final LinearLayout llLoanUse;

  @NonNull
  public final LinearLayout llMartialStatus;

  @NonNull
  public final LinearLayout llSelectEducation;

  @NonNull
  public final LinearLayout llSelectIndustry;

  @NonNull
  public final LinearLayout llSelectPayDay;

  @NonNull
  public final AppCompatRadioButton rbAlreadyRepayment;

  @NonNull
  public final AppCompatRadioButton rbNeedRepay;

  @NonNull
  public final AppCompatRadioButton rbNoLoan;

  @NonNull
  public final RadioGroup rgLoanStatus;

  @NonNull
  public final TextView tvAuthorityContent;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvEducation;

  @NonNull
  public final TextView tvIndustryInfo;

  @NonNull
  public final TextView tvLoanUse;

  @NonNull
  public final TextView tvMartialStatus;

  @NonNull
  public final TextView tvRemainingLabel;

  @NonNull
  public final TextView tvRemainingRepay;

  @NonNull
  public final TextView tvSelectPayday;

  @NonNull
  public final RelativeLayout vRemainingRepay;

  /**
   * Performs no checks of its own; it relies on bind having rejected every null lookup, which is
   * what keeps the NonNull annotations on the fields true.
   */
  private ActivityYqdModifyAuthInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbNoIncome, @NonNull EditText etMonthlyIncome,
      @NonNull ImageView ivRemaining, @NonNull LinearLayout llLoanUse,
      @NonNull LinearLayout llMartialStatus, @NonNull LinearLayout llSelectEducation,
      @NonNull LinearLayout llSelectIndustry, @NonNull LinearLayout llSelectPayDay,
      @NonNull AppCompatRadioButton rbAlreadyRepayment, @NonNull AppCompatRadioButton rbNeedRepay,
      @NonNull AppCompatRadioButton rbNoLoan, @NonNull RadioGroup rgLoanStatus,
      @NonNull TextView tvAuthorityContent, @NonNull TextView tvBottomTip,
      @NonNull TextView tvEducation, @NonNull TextView tvIndustryInfo, @NonNull TextView tvLoanUse,
      @NonNull TextView tvMartialStatus, @NonNull TextView tvRemainingLabel,
      @NonNull TextView tvRemainingRepay, @NonNull TextView tvSelectPayday,
      @NonNull RelativeLayout vRemainingRepay) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbNoIncome = cbNoIncome;
    this.etMonthlyIncome = etMonthlyIncome;
    this.ivRemaining = ivRemaining;
    this.llLoanUse = llLoanUse;
    this.llMartialStatus = llMartialStatus;
    this.llSelectEducation = llSelectEducation;
    this.llSelectIndustry = llSelectIndustry;
    this.llSelectPayDay = llSelectPayDay;
    this.rbAlreadyRepayment = rbAlreadyRepayment;
    this.rbNeedRepay = rbNeedRepay;
    this.rbNoLoan = rbNoLoan;
    this.rgLoanStatus = rgLoanStatus;
    this.tvAuthorityContent = tvAuthorityContent;
    this.tvBottomTip = tvBottomTip;
    this.tvEducation = tvEducation;
    this.tvIndustryInfo = tvIndustryInfo;
    this.tvLoanUse = tvLoanUse;
    this.tvMartialStatus = tvMartialStatus;
    this.tvRemainingLabel = tvRemainingLabel;
    this.tvRemainingRepay = tvRemainingRepay;
    this.tvSelectPayday = tvSelectPayday;
    this.vRemainingRepay = vRemainingRepay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view object that was passed to bind, not a new wrapper, so it can be
    // attached or set as the content view.
    return rootView;
  }

  @NonNull
  public static ActivityYqdModifyAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached; with no parent the inflater has
    // nothing to build LayoutParams from, so the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYqdModifyAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, but still passes parent so the root receives
    // LayoutParams of the parent's type; attaching is done separately below, so the inflated root,
    // not the parent, is the view handed to bind.
    View root = inflater.inflate(R.layout.activity_yqd_modify_auth_info, parent, false);
    // Precondition: attachToParent may be true only with a non-null parent, since addView is then
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails the root has already been added to
    // parent and stays there.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too; each lookup goes through
   * ViewBindings.findChildViewById, which searches the views under rootView and yields null when
   * none carries the id.
   */
  @NonNull
  public static ActivityYqdModifyAuthInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below, so
    // the return is the only way out without an exception.
    missingId: {
      // Lookups run in this order and stop at the first failure; for example, if both cb_no_income
      // and tv_bottom_tip are absent, the search ends at the second check and the message names
      // cb_no_income, while tv_bottom_tip is never looked up.
      id = R.id.btn_submit;
      // The result is assigned to a typed local, so a view that exists under this id but is of
      // another class fails with ClassCastException here instead of reaching the null check.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_no_income;
      CheckBox cbNoIncome = ViewBindings.findChildViewById(rootView, id);
      if (cbNoIncome == null) {
        break missingId;
      }

      id = R.id.et_monthly_income;
      EditText etMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.iv_remaining;
      ImageView ivRemaining = ViewBindings.findChildViewById(rootView, id);
      if (ivRemaining == null) {
        break missingId;
      }

      id = R.id.ll_loan_use;
      LinearLayout llLoanUse = ViewBindings.findChildViewById(rootView, id);
      if (llLoanUse == null) {
        break missingId;
      }

      id = R.id.ll_martial_status;
      LinearLayout llMartialStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMartialStatus == null) {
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

      id = R.id.rg_loan_status;
      RadioGroup rgLoanStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgLoanStatus == null) {
        break missingId;
      }

      id = R.id.tv_authority_content;
      TextView tvAuthorityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorityContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_education;
      TextView tvEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvEducation == null) {
        break missingId;
      }

      id = R.id.tv_industry_info;
      TextView tvIndustryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryInfo == null) {
        break missingId;
      }

      id = R.id.tv_loan_use;
      TextView tvLoanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanUse == null) {
        break missingId;
      }

      id = R.id.tv_martial_status;
      TextView tvMartialStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMartialStatus == null) {
        break missingId;
      }

      id = R.id.tv_remaining_label;
      TextView tvRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingLabel == null) {
        break missingId;
      }

      id = R.id.tv_remaining_repay;
      TextView tvRemainingRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingRepay == null) {
        break missingId;
      }

      id = R.id.tv_select_payday;
      TextView tvSelectPayday = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPayday == null) {
        break missingId;
      }

      id = R.id.v_remaining_repay;
      RelativeLayout vRemainingRepay = ViewBindings.findChildViewById(rootView, id);
      if (vRemainingRepay == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeeded; the cast of rootView to
      // LinearLayout throws ClassCastException if the layout's root is of another type.
      return new ActivityYqdModifyAuthInfoBinding((LinearLayout) rootView, btnSubmit, cbNoIncome,
          etMonthlyIncome, ivRemaining, llLoanUse, llMartialStatus, llSelectEducation,
          llSelectIndustry, llSelectPayDay, rbAlreadyRepayment, rbNeedRepay, rbNoLoan, rgLoanStatus,
          tvAuthorityContent, tvBottomTip, tvEducation, tvIndustryInfo, tvLoanUse, tvMartialStatus,
          tvRemainingLabel, tvRemainingRepay, tvSelectPayday, vRemainingRepay);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for a readable
    // message; the local may reuse the label's name because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this NullPointerException, so callers
    // need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
