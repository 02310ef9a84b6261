/*
 * Binds the layout's views into CancelAccountBySmsFragment's fields and sends clicks on the
 * send-code, retrieve-password and submit views to its handlers through debouncing listeners. The
 * constructor fills the fields, and unbind clears the fields and listeners and may run only once.
 * Each lookup is required, so a missing view or one of the wrong type fails when binding.
 */
package com.lanvano.generalloanlib.module.user.cancelaccount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.SeparatorClearableEditText;

public class CancelAccountBySmsFragment_ViewBinding implements Unbinder {
  private CancelAccountBySmsFragment target;

  /**
   * The clicked views are kept apart from the fragment fields so that unbind can still detach
   * their listeners after those fields are set to null.
   */
  private View sendSmsCodeView;

  private View retrievePasswordView;

  private View submitView;

  @UiThread
  public CancelAccountBySmsFragment_ViewBinding(final CancelAccountBySmsFragment target,
      View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", SeparatorClearableEditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", IdCardEditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // findRequiredView followed by castView keeps the raw view for the listener while giving the
    // field its TextView type.
    view = Utils.findRequiredView(source, R.id.tv_send_sms_code, "field 'tvSendSmsCode' and method 'onSendSmsCodeClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tv_send_sms_code, "field 'tvSendSmsCode'", TextView.class);
    sendSmsCodeView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one before
    // calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSmsCodeClicked();
      }
    });
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", ViewGroup.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "field 'tvRetrievePassword' and method 'onRetrievePasswordClicked'");
    target.tvRetrievePassword = Utils.castView(view, R.id.tv_retrieve_password, "field 'tvRetrievePassword'", TextView.class);
    retrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetrievePasswordClicked();
      }
    });
    target.vgChangeMobile = Utils.findRequiredViewAsType(source, R.id.vg_change_mobile_number, "field 'vgChangeMobile'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onCloseAccountClicked'");
    // btnSubmit is declared as a plain View, so it is assigned without a cast.
    target.btnSubmit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountBySmsFragment target = this.target;
    // A second call throws instead of doing nothing, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etIdCardNumber = null;
    target.etSmsCode = null;
    target.tvSendSmsCode = null;
    target.llIdCard = null;
    target.tvWarning = null;
    target.tvRetrievePassword = null;
    target.vgChangeMobile = null;
    target.btnSubmit = null;

    // Removing each listener stops the view from keeping a reference to the fragment through its
    // handler.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    retrievePasswordView.setOnClickListener(null);
    retrievePasswordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
