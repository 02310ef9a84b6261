/*
 * Gives typed access to the views of the fragment_close_account_by_pwd layout: a submit button, a
 * checkbox, three custom input fields and several text labels. inflate creates the view tree and
 * hands its root to bind, which resolves ten child ids in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws with the name of the first missing id. Every
 * field is final and set once, so an instance stays tied to one view tree.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;

public final class FragmentCloseAccountByPwdBinding implements ViewBinding {
  /**
   * The root is not looked up by id; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final IdCardEditText etIdCardNumber;

  @NonNull
  public final ClearableEditText etPassword;

  @NonNull
  public final MobileEditText etPhoneNumber;

  @NonNull
  public final RelativeLayout llIdCard;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvIdCardLabel;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so bind is the sole caller and every argument has already passed a null check.
   */
  private FragmentCloseAccountByPwdBinding(@NonNull LinearLayout root,
      @NonNull TextView btnSubmit, @NonNull CheckBox cbShowPassword,
      @NonNull IdCardEditText etIdCardNumber, @NonNull ClearableEditText etPassword,
      @NonNull MobileEditText etPhoneNumber, @NonNull RelativeLayout llIdCard,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvIdCardLabel,
      @NonNull TextView tvRetrievePassword, @NonNull TextView tvWarning) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.cbShowPassword = cbShowPassword;
    this.etIdCardNumber = etIdCardNumber;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.llIdCard = llIdCard;
    this.tvForgetPassword = tvForgetPassword;
    this.tvIdCardLabel = tvIdCardLabel;
    this.tvRetrievePassword = tvRetrievePassword;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCloseAccountByPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAccountByPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater always returns the layout's own root, and attaching
    // happens afterwards. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_close_account_by_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAccountByPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each search, so on break it names the first absent view. Example:
    // if btn_submit, cb_show_password and et_id_card_number are found but et_password is not, the
    // message names et_password's resource even if later views are also missing.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_show_password;
      CheckBox cbShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbShowPassword == null) {
        break missingId;
      }

      id = R.id.et_id_card_number;
      IdCardEditText etIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardNumber == null) {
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

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException after all lookups pass.
      return new FragmentCloseAccountByPwdBinding((LinearLayout) rootView, btnSubmit, cbShowPassword,
          etIdCardNumber, etPassword, etPhoneNumber, llIdCard, tvForgetPassword, tvIdCardLabel,
          tvRetrievePassword, tvWarning);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
