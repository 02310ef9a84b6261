/*
 * Butter Knife binding for the forgot-password step two activity. The constructor finds each
 * required view by id, casts it and assigns it to the activity's field. It also wires the resend
 * and register buttons to doGetVerificationCode and doUserRegister through debounced click
 * listeners. unbind reverses this, clearing the fields and listeners, and can run only once.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaForgetPasswordStepTwoActivity_ViewBinding implements Unbinder {
  private BananaForgetPasswordStepTwoActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View getVerificationCodeView;

  private View registerView;

  @UiThread
  public BananaForgetPasswordStepTwoActivity_ViewBinding(
      BananaForgetPasswordStepTwoActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaForgetPasswordStepTwoActivity_ViewBinding(
      final BananaForgetPasswordStepTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'doGetVerificationCode'");
    target.btnGetVerificationCode = Utils.castView(view, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", TextView.class);
    getVerificationCodeView = view;
    // The debouncing listener drops clicks that come close together, in addition to the
    // isFastClick check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doGetVerificationCode();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvPwdLevel = Utils.findRequiredViewAsType(source, R.id.tv_pwd_level, "field 'tvPwdLevel'", TextView.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'doUserRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doUserRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaForgetPasswordStepTwoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.etPassword = null;
    target.tvPwdLevel = null;
    target.etConfirmPassword = null;
    target.btnRegister = null;

    // Removing the listeners drops their references to the activity held by the views.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
