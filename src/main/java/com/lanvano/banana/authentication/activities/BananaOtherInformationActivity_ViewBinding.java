package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

/**
 * Binds the work and income form onto the activity. The six selection rows and the submit button
 * get debounced click handlers; each of them is held so unbind() can detach it.
 */
public class BananaOtherInformationActivity_ViewBinding implements Unbinder {
  private BananaOtherInformationActivity target;

  private View remandingRepayView;

  private View selectEducationView;

  private View selectPayDayView;

  private View selectWorkingDurationView;

  private View selectIndustryView;

  private View selectProvinceCityDistrictView;

  private View submitView;

  @UiThread
  public BananaOtherInformationActivity_ViewBinding(BananaOtherInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaOtherInformationActivity_ViewBinding(final BananaOtherInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.other_information_head_text, "field 'tvHead'", TextView.class);
    target.tvCityInfo = Utils.findRequiredViewAsType(source, R.id.tv_city_info, "field 'tvCityInfo'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvSelectPayday = Utils.findRequiredViewAsType(source, R.id.tv_select_payday, "field 'tvSelectPayday'", TextView.class);
    target.tvWorkingDuration = Utils.findRequiredViewAsType(source, R.id.tv_working_duration, "field 'tvWorkingDuration'", TextView.class);
    target.cbNoIncome = Utils.findRequiredViewAsType(source, R.id.cb_no_income, "field 'cbNoIncome'", CheckBox.class);
    target.rgLoanStatus = Utils.findRequiredViewAsType(source, R.id.rg_loan_status, "field 'rgLoanStatus'", RadioGroup.class);
    target.tvRemandingRepay = Utils.findRequiredViewAsType(source, R.id.tv_remanding_repay, "field 'tvRemandingRepay'", TextView.class);
    // The remaining-repay row is both a field (shown only for NOT_PAY_OFF) and a click target.
    view = Utils.findRequiredView(source, R.id.ll_remanding_repay, "field 'llRemandingRepay' and method 'doShowLoanAmountRange'");
    target.llRemandingRepay = Utils.castView(view, R.id.ll_remanding_repay, "field 'llRemandingRepay'", LinearLayout.class);
    remandingRepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShowLoanAmountRange();
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etStreetInfo = Utils.findRequiredViewAsType(source, R.id.et_street_info, "field 'etStreetInfo'", EditText.class);
    target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
    target.etMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.et_monthly_income, "field 'etMonthlyIncome'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_select_education, "method 'doSelectEducation'");
    selectEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_pay_day, "method 'doSelectPayday'");
    selectPayDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectPayday();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_working_duration, "method 'doSelectWorkingDuration'");
    selectWorkingDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectWorkingDuration();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_industry, "method 'doSelectIndustry'");
    selectIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectIndustry();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_province_city_district, "method 'selectProvinceCityDistrict'");
    selectProvinceCityDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectProvinceCityDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'doSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    BananaOtherInformationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvHead = null;
    target.tvCityInfo = null;
    target.tvIndustry = null;
    target.tvSelectPayday = null;
    target.tvWorkingDuration = null;
    target.cbNoIncome = null;
    target.rgLoanStatus = null;
    target.tvRemandingRepay = null;
    target.llRemandingRepay = null;
    target.tvEducation = null;
    target.etCompanyName = null;
    target.etStreetInfo = null;
    target.tvAuthTipBar = null;
    target.etMonthlyIncome = null;

    remandingRepayView.setOnClickListener(null);
    remandingRepayView = null;
    selectEducationView.setOnClickListener(null);
    selectEducationView = null;
    selectPayDayView.setOnClickListener(null);
    selectPayDayView = null;
    selectWorkingDurationView.setOnClickListener(null);
    selectWorkingDurationView = null;
    selectIndustryView.setOnClickListener(null);
    selectIndustryView = null;
    selectProvinceCityDistrictView.setOnClickListener(null);
    selectProvinceCityDistrictView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
