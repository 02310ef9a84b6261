/*
 * Gives typed access to the views of the fragment_close_account_by_sms layout: a submit button,
 * three custom input fields, a RelativeLayout, a ConstraintLayout group and several text labels.
 * The inflate overloads produce the view tree and pass its root to bind, which resolves eleven
 * child ids one after another and builds the binding only if none is missing. A missing id aborts
 * with an exception naming it, so callers never get an instance with a null field.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class FragmentCloseAccountBySmsBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to LinearLayout; it is the only view not found by id.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final IdCardEditText etIdCardNumber;

  @NonNull
  public final MobileEditText etPhoneNumber;

  @NonNull
  public final ClearableEditText etSmsCode;

  @NonNull
  public final RelativeLayout llIdCard;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvIdCardLabel;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final TextView tvSendSmsCode;

  @NonNull
  public final TextView tvWarning;

  /**
   * Typed as ConstraintLayout, so the view under vg_change_mobile_number must be one, or the
   * assignment of the lookup result fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout vgChangeMobileNumber;

  /**
   * Private; bind is the only caller and passes only values it has null-checked.
   */
  private FragmentCloseAccountBySmsBinding(@NonNull LinearLayout root, @NonNull TextView btnSubmit,
      @NonNull IdCardEditText etIdCardNumber, @NonNull MobileEditText etPhoneNumber,
      @NonNull ClearableEditText etSmsCode, @NonNull RelativeLayout llIdCard,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvIdCardLabel,
      @NonNull TextView tvRetrievePassword, @NonNull TextView tvSendSmsCode,
      @NonNull TextView tvWarning, @NonNull ConstraintLayout vgChangeMobileNumber) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.etIdCardNumber = etIdCardNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.etSmsCode = etSmsCode;
    this.llIdCard = llIdCard;
    this.tvForgetPassword = tvForgetPassword;
    this.tvIdCardLabel = tvIdCardLabel;
    this.tvRetrievePassword = tvRetrievePassword;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvWarning = tvWarning;
    this.vgChangeMobileNumber = vgChangeMobileNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCloseAccountBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params apply and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAccountBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; the explicit
    // addView below keeps the inflated root as the value given to bind. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_close_account_by_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAccountBySmsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step assigns id before its search, leaving id at the first absent view when the block
    // is exited. Example: with btn_submit through et_phone_number found but et_sms_code missing,
    // the thrown message names et_sms_code even if tv_warning is missing too.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_card_number;
      IdCardEditText etIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardNumber == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      MobileEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      ClearableEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ll_id_card;
      RelativeLayout llIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_id_card_label;
      TextView tvIdCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardLabel == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_code;
      TextView tvSendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.vg_change_mobile_number;
      ConstraintLayout vgChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (vgChangeMobileNumber == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout root to be a
      // LinearLayout.
      return new FragmentCloseAccountBySmsBinding((LinearLayout) rootView, btnSubmit, etIdCardNumber,
          etPhoneNumber, etSmsCode, llIdCard, tvForgetPassword, tvIdCardLabel, tvRetrievePassword,
          tvSendSmsCode, tvWarning, vgChangeMobileNumber);
    }
    // getResourceName yields the package:type/entry form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
