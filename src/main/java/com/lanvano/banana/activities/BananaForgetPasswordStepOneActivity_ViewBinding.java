/*
 * Binds etPhoneNumber and btnNextStep to their views and routes clicks on
 * btn_get_verification_code to doGetVerificationCode. Missing views or wrong types throw during
 * binding. unbind clears both fields and removes the click listener. It may run once; a second
 * call throws IllegalStateException.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public class BananaForgetPasswordStepOneActivity_ViewBinding implements Unbinder {
  private BananaForgetPasswordStepOneActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View viewGetVerificationCode;

  @UiThread
  public BananaForgetPasswordStepOneActivity_ViewBinding(
      BananaForgetPasswordStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaForgetPasswordStepOneActivity_ViewBinding(
      final BananaForgetPasswordStepOneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", MobileEditText.class);
    // One lookup serves both the button field and the click method; castView then throws if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnNextStep' and method 'doGetVerificationCode'");
    target.btnNextStep = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnNextStep'", Button.class);
    viewGetVerificationCode = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, on top of the
    // isFastClick check inside doGetVerificationCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetVerificationCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaForgetPasswordStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.btnNextStep = null;

    // The listener is cleared before the reference is dropped, so the view no longer calls into
    // the activity.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
  }
}
