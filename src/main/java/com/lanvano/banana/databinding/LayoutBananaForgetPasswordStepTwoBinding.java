/*
 * Binds the layout_banana_forget_password_step_two layout: a LinearLayout root with three
 * EditTexts, a Button and two TextViews. inflate builds the view tree and forwards it to bind.
 * bind resolves six children by id in a fixed order and passes them positionally to the private
 * constructor. A binding is returned only when all six are found; otherwise bind throws a
 * NullPointerException with the name of the first missing id. Fields are final and set once.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutBananaForgetPasswordStepTwoBinding implements ViewBinding {
  /**
   * The root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, unlike a Button field of the same name, so any TextView subclass with
   * this id, a Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView btnGetVerificationCode;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvPwdLevel;

  /**
   * Private, and its three EditText arguments share a type, so bind must keep etConfirmPassword,
   * etPassword and etVerificationCode in this order, or they would land in the wrong fields
   * without any error.
   */
  private LayoutBananaForgetPasswordStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetVerificationCode, @NonNull Button btnRegister,
      @NonNull EditText etConfirmPassword, @NonNull EditText etPassword,
      @NonNull EditText etVerificationCode, @NonNull TextView tvPwdLevel) {
    this.rootView = rootView;
    this.btnGetVerificationCode = btnGetVerificationCode;
    this.btnRegister = btnRegister;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.etVerificationCode = etVerificationCode;
    this.tvPwdLevel = tvPwdLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaForgetPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaForgetPasswordStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, and parent only shapes layout
    // params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_banana_forget_password_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaForgetPasswordStepTwoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // Six ids are tried in sequence. For example, if btn_get_verification_code and btn_register
    // are found but et_confirm_password is not, id stays at et_confirm_password and the later
    // three ids are skipped.
    missingId: {
      id = R.id.btn_get_verification_code;
      TextView btnGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      // tv_pwd_level is the last lookup, so it is reported only when every earlier id was found.
      id = R.id.tv_pwd_level;
      TextView tvPwdLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLevel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new LayoutBananaForgetPasswordStepTwoBinding((LinearLayout) rootView,
          btnGetVerificationCode, btnRegister, etConfirmPassword, etPassword, etVerificationCode,
          tvPwdLevel);
    }
    // getResourceName turns the int id into its readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
