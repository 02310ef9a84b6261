/*
 * Connects YqdUpdateAuthInfoActivity's view fields and click handlers to views in its layout, and
 * undoes the connection on unbind. The constructor looks up each required view by id and stores it
 * in the activity's fields. For the six clickable views it also attaches a debounced listener that
 * calls an activity method, and it keeps each of those views in a private field. unbind nulls the
 * activity fields and detaches those listeners, and it may be called only once per binding.
 */
package com.lanvano.generalloanlib.module.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

/**
 * One instance serves one activity instance; target is null once unbind has run.
 */
public class YqdUpdateAuthInfoActivity_ViewBinding implements Unbinder {
  private YqdUpdateAuthInfoActivity target;

  /**
   * Holds the clickable views only so that unbind can remove their listeners. The anonymous
   * listeners capture target, so a view that kept its listener would keep the activity reachable.
   */
  private View vRemainingRepayView;

  private View industryInfoView;

  private View maritalStatusView;

  private View loanUseView;

  private View educationView;

  private View paydayView;

  private View submitView;

  /**
   * Binds against the window's decor view, so every id below must occur somewhere in the
   * activity's window content.
   */
  @UiThread
  public YqdUpdateAuthInfoActivity_ViewBinding(YqdUpdateAuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when its id is missing or has the wrong type. The quoted
   * description names the field or method in that error message, so a binding failure points at
   * the right member.
   */
  @UiThread
  public YqdUpdateAuthInfoActivity_ViewBinding(final YqdUpdateAuthInfoActivity target,
      View source) {
    this.target = target;

    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvSelectPayday = Utils.findRequiredViewAsType(source, R.id.tv_select_payday, "field 'tvSelectPayday'", TextView.class);
    target.etMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.et_monthly_income, "field 'etMonthlyIncome'", EditText.class);
    target.cbNoIncome = Utils.findRequiredViewAsType(source, R.id.cb_no_income, "field 'cbNoIncome'", CheckBox.class);
    target.rgLoanStatus = Utils.findRequiredViewAsType(source, R.id.rg_loan_status, "field 'rgLoanStatus'", RadioGroup.class);
    // view is reused for each clickable lookup: it is first stored in its own private field and
    // then given its listener.
    View view;
    // This id is used both as a field and as a click target, so the view is looked up once and
    // then cast to ViewGroup for the field.
    view = Utils.findRequiredView(source, R.id.v_remaining_repay, "field 'vRemainingRepay' and method 'doShowLoanAmountRange'");
    target.vRemainingRepay = Utils.castView(view, R.id.v_remaining_repay, "field 'vRemainingRepay'", ViewGroup.class);
    vRemainingRepayView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread, which blocks double taps across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowLoanAmountRange();
      }
    });
    target.tvRemainingRepay = Utils.findRequiredViewAsType(source, R.id.tv_remaining_repay, "field 'tvRemainingRepay'", TextView.class);
    target.tvLoanUse = Utils.findRequiredViewAsType(source, R.id.tv_loan_use, "field 'tvLoanUse'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.tvAuthorityContent = Utils.findRequiredViewAsType(source, R.id.tv_authority_content, "field 'tvAuthorityContent'", TextView.class);
    target.tvIndustryInfo = Utils.findRequiredViewAsType(source, R.id.tv_industry_info, "field 'tvIndustryInfo'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_martial_status, "field 'tvMaritalStatus'", TextView.class);
    // These row views are click targets only and are never assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.ll_select_industry, "method 'doSelectIndustryInfo'");
    industryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectIndustryInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_martial_status, "method 'doSelectMartialStatus'");
    maritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectMartialStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loan_use, "method 'doSelectLoanUse'");
    loanUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectLoanUse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_education, "method 'doSelectEducation'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_pay_day, "method 'doSelectPayday'");
    paydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectPayday();
      }
    });
    // The submit button calls doSubmit, and debouncing keeps a quick double tap from submitting
    // twice.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'doSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdUpdateAuthInfoActivity target = this.target;
    // A second call fails here because target was cleared on the first call; this also stops the
    // view fields, which are already null, from being dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEducation = null;
    target.tvSelectPayday = null;
    target.etMonthlyIncome = null;
    target.cbNoIncome = null;
    target.rgLoanStatus = null;
    target.vRemainingRepay = null;
    target.tvRemainingRepay = null;
    target.tvLoanUse = null;
    target.tvBottomTip = null;
    target.tvAuthorityContent = null;
    target.tvIndustryInfo = null;
    target.tvMaritalStatus = null;

    // Removing each listener before dropping the field ends the link from the view to the captured
    // activity.
    vRemainingRepayView.setOnClickListener(null);
    vRemainingRepayView = null;
    industryInfoView.setOnClickListener(null);
    industryInfoView = null;
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    loanUseView.setOnClickListener(null);
    loanUseView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    paydayView.setOnClickListener(null);
    paydayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
