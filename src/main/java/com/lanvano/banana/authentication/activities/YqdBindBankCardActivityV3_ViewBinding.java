/*
 * Binds the activity's views and click handlers. Each required view is looked up by id under a
 * root view and cast into the activity's field. Five clickable views get debouncing listeners that
 * forward to the matching activity methods. unbind undoes this, nulling the fields and removing
 * the listeners, and can succeed only once per binding.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText.RecognizedBankEditText;

public class YqdBindBankCardActivityV3_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which marks this binding as already released.
   */
  private YqdBindBankCardActivityV3 target;

  /**
   * Click-bearing views are kept here so that unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewBankName;

  private View viewBankCardAdditionalInfo;

  private View viewGetVerificationCode;

  private View viewReceiveCodeError;

  private View viewNextStep;

  @UiThread
  public YqdBindBankCardActivityV3_ViewBinding(YqdBindBankCardActivityV3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdBindBankCardActivityV3_ViewBinding(final YqdBindBankCardActivityV3 target,
      View source) {
    this.target = target;

    View view;
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", RecognizedBankEditText.class);
    // A single lookup serves both the field and the click listener, and the describing string
    // names both for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'doSelectBank'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    viewBankName = view;
    // DebouncingOnClickListener forwards only the first click of a rapid burst to doSelectBank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectBank(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.etReservedMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_reserved_mobile_number, "field 'etReservedMobileNumber'", MobileEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card_additional_info, "field 'llBackCardAdditionalInfo' and method 'onBankCardAdditionalInfoClicked'");
    target.llBackCardAdditionalInfo = Utils.castView(view, R.id.ll_bank_card_additional_info, "field 'llBackCardAdditionalInfo'", LinearLayout.class);
    viewBankCardAdditionalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankCardAdditionalInfoClicked();
      }
    });
    target.tvBankCardSuffix = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_suffix, "field 'tvBankCardSuffix'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'tvGetCode' and method 'onSendSmsCodeClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'tvGetCode'", TextView.class);
    viewGetVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsCodeClicked();
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
    target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
    // This view has a click handler but no field, so it is kept only in viewReceiveCodeError for
    // later detaching.
    view = Utils.findRequiredView(source, R.id.tv_receive_code_error, "method 'doShowReservedMobileFaq'");
    viewReceiveCodeError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowReservedMobileFaq(p0);
      }
    });
    // Next-step clicks are debounced here and again by isFastClick inside onNextClicked.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onNextClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdBindBankCardActivityV3 target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this binding set, so the activity keeps no view references after
    // unbinding.
    target.etBankCardNumber = null;
    target.tvBankName = null;
    target.tvUserName = null;
    target.etReservedMobileNumber = null;
    target.llBackCardAdditionalInfo = null;
    target.tvBankCardSuffix = null;
    target.etVerificationCode = null;
    target.tvGetCode = null;
    target.cbProtocol = null;
    target.tvAuthTipBar = null;

    // Listeners are removed before the view references are dropped; doing it in the other order
    // would leave the listeners holding this binding's target.
    viewBankName.setOnClickListener(null);
    viewBankName = null;
    viewBankCardAdditionalInfo.setOnClickListener(null);
    viewBankCardAdditionalInfo = null;
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewReceiveCodeError.setOnClickListener(null);
    viewReceiveCodeError = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
