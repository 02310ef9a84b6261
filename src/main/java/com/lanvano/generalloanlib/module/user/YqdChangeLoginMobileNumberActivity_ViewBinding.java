/*
 * Attaches YqdChangeLoginMobileNumberActivity's input fields, buttons and protocol checkbox to its
 * layout views. It wires the verification-code button and the next button to debounced click
 * handlers on the activity. Those two views are also kept privately so that unbind can remove
 * their listeners after nulling the activity's fields. unbind works once per binding and throws if
 * called again.
 */
package com.lanvano.generalloanlib.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileMaskEditText;

public class YqdChangeLoginMobileNumberActivity_ViewBinding implements Unbinder {
  private YqdChangeLoginMobileNumberActivity target;

  /**
   * Held only so unbind can detach the listener, whose closure keeps the activity reachable.
   */
  private View btnGetVerificationCodeView;

  private View btnNextView;

  @UiThread
  public YqdChangeLoginMobileNumberActivity_ViewBinding(YqdChangeLoginMobileNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdChangeLoginMobileNumberActivity_ViewBinding(final YqdChangeLoginMobileNumberActivity target,
      View source) {
    this.target = target;

    // The custom edit text types are checked here, so a layout that puts a plain EditText under
    // one of these ids fails at bind time, not later.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearableEditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", IdCardEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", MobileMaskEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    View view;
    // The same view is both a field and a click target: it is looked up once, cast to TextView for
    // the field, and then given the debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'doGetVerificationCode'");
    target.btnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", TextView.class);
    btnGetVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetVerificationCode();
      }
    });
    // The next button calls onViewClicked, not a method named after the button; debouncing drops a
    // rapid second tap.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdChangeLoginMobileNumberActivity target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of reaching the
    // already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etIdCardNumber = null;
    target.etMobileNumber = null;
    target.etVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.btnNext = null;
    target.cbProtocol = null;

    btnGetVerificationCodeView.setOnClickListener(null);
    btnGetVerificationCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
