/*
 * Gives typed access to the views of the layout_banana_user_login layout, whose root is a
 * LinearLayout. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * eleven required children by id, some of them the MarkdownCheckBox, ClearableEditText and
 * MobileEditText widget types, and hands them with the root to the private constructor. The fields
 * are final and set once per instance. If a child is absent, bind throws rather than return a
 * binding with gaps.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class LayoutBananaUserLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  /**
   * Each lookup result is assigned to the declared type, so a child whose id matches but whose
   * class differs fails with ClassCastException rather than breaking out.
   */
  @NonNull
  public final MarkdownCheckBox cbProtocol;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final ClearableEditText etPassword;

  @NonNull
  public final MobileEditText etPhoneNumber;

  @NonNull
  public final LinearLayout llChangeMobileNumber;

  @NonNull
  public final LinearLayout llPasswordWrapper;

  @NonNull
  public final LinearLayout llPhoneNumberWrapper;

  @NonNull
  public final TextView tvChangeMobileNumber;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegistration;

  private LayoutBananaUserLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull CheckBox cbShowPassword,
      @NonNull ClearableEditText etPassword, @NonNull MobileEditText etPhoneNumber,
      @NonNull LinearLayout llChangeMobileNumber, @NonNull LinearLayout llPasswordWrapper,
      @NonNull LinearLayout llPhoneNumberWrapper, @NonNull TextView tvChangeMobileNumber,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvRegistration) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.cbShowPassword = cbShowPassword;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.llChangeMobileNumber = llChangeMobileNumber;
    this.llPasswordWrapper = llPasswordWrapper;
    this.llPhoneNumberWrapper = llPhoneNumberWrapper;
    this.tvChangeMobileNumber = tvChangeMobileNumber;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegistration = tvRegistration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a detached root whose own layout_ attributes are not yet
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater takes only layout params from parent; attaching is
    // done by the addView below, so bind always works on the inflated root itself.
    View root = inflater.inflate(R.layout.layout_banana_user_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaUserLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Because id is set before each search, a break reports the first view not found: if
    // et_phone_number is absent, btn_login through et_password are found, the break leaves id =
    // R.id.et_phone_number, and the six lookups after it are skipped.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_show_password;
      CheckBox cbShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      ClearableEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      MobileEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_change_mobile_number;
      LinearLayout llChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMobileNumber == null) {
        break missingId;
      }

      id = R.id.ll_password_wrapper;
      LinearLayout llPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.ll_phone_number_wrapper;
      LinearLayout llPhoneNumberWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumberWrapper == null) {
        break missingId;
      }

      id = R.id.tv_change_mobile_number;
      TextView tvChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_registration;
      TextView tvRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistration == null) {
        break missingId;
      }

      // Reached only if all eleven lookups succeeded.
      return new LayoutBananaUserLoginBinding((LinearLayout) rootView, btnLogin, cbProtocol,
          cbShowPassword, etPassword, etPhoneNumber, llChangeMobileNumber, llPasswordWrapper,
          llPhoneNumberWrapper, tvChangeMobileNumber, tvForgetPassword, tvRegistration);
    }
    // getResourceName maps the int id to its package:type/entry name, which makes the message say
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
