/*
 * Binds the layout_banana_forget_password_step_one layout: a LinearLayout root with a Button and a
 * MobileEditText from the loan widget library. inflate builds the tree and passes it to bind. bind
 * resolves the two children in order and returns an immutable binding, or throws naming the first
 * id it could not find.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class LayoutBananaForgetPasswordStepOneBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetVerificationCode;

  /**
   * Typed as MobileEditText, so the view with id et_phone_number must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final MobileEditText etPhoneNumber;

  private LayoutBananaForgetPasswordStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetVerificationCode, @NonNull MobileEditText etPhoneNumber) {
    this.rootView = rootView;
    this.btnGetVerificationCode = btnGetVerificationCode;
    this.etPhoneNumber = etPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaForgetPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaForgetPasswordStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.layout_banana_forget_password_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaForgetPasswordStepOneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // btn_get_verification_code is checked first, so when both ids are absent the message names
    // it, not et_phone_number.
    missingId: {
      id = R.id.btn_get_verification_code;
      Button btnGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      MobileEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after both lookups have passed.
      return new LayoutBananaForgetPasswordStepOneBinding((LinearLayout) rootView,
          btnGetVerificationCode, etPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
