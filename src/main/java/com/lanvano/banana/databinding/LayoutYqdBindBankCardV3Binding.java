/*
 * Binds a LinearLayout-rooted form layout to typed final fields for its thirteen required
 * children: a Button, a MarkdownCheckBox, three edit fields of different classes, two
 * LinearLayouts and six TextViews. Both inflate overloads end in bind, which looks the children up
 * one by one in a fixed order and throws on the first one missing, naming its resource. A binding
 * therefore only ever exists with all thirteen fields set, each holding the view found at bind
 * time. getRoot exposes the root as a LinearLayout for adding to a container or setting as
 * content.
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
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText.RecognizedBankEditText;

public final class LayoutYqdBindBankCardV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final MarkdownCheckBox cbProtocol;

  /**
   * The lookup in bind is generic, so its result takes this field's class; a view with this id of
   * another class would throw ClassCastException at that assignment rather than report a missing
   * view.
   */
  @NonNull
  public final RecognizedBankEditText etBankCardNumber;

  /**
   * Declared as the library's MobileEditText, so a view of another class under this id fails with
   * ClassCastException in bind, not with the missing-view message.
   */
  @NonNull
  public final MobileEditText etReservedMobileNumber;

  /**
   * Unlike the two fields above, this one only needs the plain EditText class, so any EditText
   * subclass under this id binds.
   */
  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llBankCardAdditionalInfo;

  @NonNull
  public final LinearLayout llBankInfo;

  @NonNull
  public final TextView tvAuthTipBar;

  @NonNull
  public final TextView tvBankCardSuffix;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvReceiveCodeError;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; none of the
   * thirteen arguments is ever null there.
   */
  private LayoutYqdBindBankCardV3Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull MarkdownCheckBox cbProtocol,
      @NonNull RecognizedBankEditText etBankCardNumber,
      @NonNull MobileEditText etReservedMobileNumber, @NonNull EditText etVerificationCode,
      @NonNull LinearLayout llBankCardAdditionalInfo, @NonNull LinearLayout llBankInfo,
      @NonNull TextView tvAuthTipBar, @NonNull TextView tvBankCardSuffix,
      @NonNull TextView tvBankName, @NonNull TextView tvGetVerificationCode,
      @NonNull TextView tvReceiveCodeError, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.cbProtocol = cbProtocol;
    this.etBankCardNumber = etBankCardNumber;
    this.etReservedMobileNumber = etReservedMobileNumber;
    this.etVerificationCode = etVerificationCode;
    this.llBankCardAdditionalInfo = llBankCardAdditionalInfo;
    this.llBankInfo = llBankInfo;
    this.tvAuthTipBar = tvAuthTipBar;
    this.tvBankCardSuffix = tvBankCardSuffix;
    this.tvBankName = tvBankName;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvReceiveCodeError = tvReceiveCodeError;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdBindBankCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdBindBankCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and the
    // addView below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_yqd_bind_bank_card_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutYqdBindBankCardV3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first failure: with
    // the first five views found but ll_bank_card_additional_info absent, id ends as
    // R.id.ll_bank_card_additional_info and later views are never checked.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_bank_card_number;
      // The lookup searches only below the root, so a view matching this id must be a descendant,
      // not the root itself.
      RecognizedBankEditText etBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankCardNumber == null) {
        break missingId;
      }

      id = R.id.et_reserved_mobile_number;
      MobileEditText etReservedMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReservedMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_bank_card_additional_info;
      LinearLayout llBankCardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip_bar;
      TextView tvAuthTipBar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTipBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_suffix;
      TextView tvBankCardSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardSuffix == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_receive_code_error;
      TextView tvReceiveCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCodeError == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; a root that is not a LinearLayout makes
      // the cast throw ClassCastException.
      return new LayoutYqdBindBankCardV3Binding((LinearLayout) rootView, btnNextStep, cbProtocol,
          etBankCardNumber, etReservedMobileNumber, etVerificationCode, llBankCardAdditionalInfo,
          llBankInfo, tvAuthTipBar, tvBankCardSuffix, tvBankName, tvGetVerificationCode,
          tvReceiveCodeError, tvUsername);
    }
    // getResourceName maps the failing numeric id to its full resource name, giving the message a
    // readable view name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
