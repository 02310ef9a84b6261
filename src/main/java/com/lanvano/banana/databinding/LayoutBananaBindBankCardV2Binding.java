/*
 * Gives typed access to layout_banana_bind_bank_card_v2: a RelativeLayout root and sixteen
 * required child views, two of them custom edit-text types from the loan library. The private
 * constructor is reached only from bind, so every public field is non-null in any instance.
 * inflate inflates detached, optionally attaches, and then calls bind. bind looks the children up
 * in alphabetical field order and throws a NullPointerException naming the first missing id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.RecognizedBankEditText;

public final class LayoutBananaBindBankCardV2Binding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootView; this is the same object, just typed more narrowly in
   * getRootView.
   */
  private final RelativeLayout rootView;

  public final Button btnNextStep;

  /**
   * Typed as the library's RecognizedBankEditText, so callers use that class's API without
   * casting. The layout must declare that class, or a subclass of it, at et_bank_card_number.
   */
  public final RecognizedBankEditText etBankCardNumber;

  /**
   * Likewise typed as MobileEditText, so the view at et_reserved_mobile_number must be of that
   * class.
   */
  public final MobileEditText etReservedMobileNumber;

  public final ImageView ivBankLogo;

  public final ImageView ivReservedMobileFaq;

  public final ImageView ivSupportedBanksIcon;

  public final LinearLayout llBankCardAdditionalInfo;

  public final LinearLayout llBankInfo;

  public final LinearLayout llEntrustInfo;

  public final LinearLayout llSupportBank;

  public final TextView tvAuthTipBar;

  public final TextView tvBankCardAdditionalInfo;

  public final TextView tvBankName;

  public final TextView tvBottomTip;

  public final TextView tvPreVerifyTip;

  public final TextView tvUsername;

  /**
   * Private, so the only way to obtain an instance is through bind, after all sixteen lookups have
   * passed.
   */
  private LayoutBananaBindBankCardV2Binding(RelativeLayout rootView,
      Button btnNextStep, RecognizedBankEditText etBankCardNumber,
      MobileEditText etReservedMobileNumber, ImageView ivBankLogo,
      ImageView ivReservedMobileFaq, ImageView ivSupportedBanksIcon,
      LinearLayout llBankCardAdditionalInfo, LinearLayout llBankInfo,
      LinearLayout llEntrustInfo, LinearLayout llSupportBank,
      TextView tvAuthTipBar, TextView tvBankCardAdditionalInfo,
      TextView tvBankName, TextView tvBottomTip, TextView tvPreVerifyTip,
      TextView tvUsername) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.etBankCardNumber = etBankCardNumber;
    this.etReservedMobileNumber = etReservedMobileNumber;
    this.ivBankLogo = ivBankLogo;
    this.ivReservedMobileFaq = ivReservedMobileFaq;
    this.ivSupportedBanksIcon = ivSupportedBanksIcon;
    this.llBankCardAdditionalInfo = llBankCardAdditionalInfo;
    this.llBankInfo = llBankInfo;
    this.llEntrustInfo = llEntrustInfo;
    this.llSupportBank = llSupportBank;
    this.tvAuthTipBar = tvAuthTipBar;
    this.tvBankCardAdditionalInfo = tvBankCardAdditionalInfo;
    this.tvBankName = tvBankName;
    this.tvBottomTip = tvBottomTip;
    this.tvPreVerifyTip = tvPreVerifyTip;
    this.tvUsername = tvUsername;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static LayoutBananaBindBankCardV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBananaBindBankCardV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's own root as the value handed to bind. Attaching here
    // would return the parent and break the root cast.
    View root = inflater.inflate(R.layout.layout_banana_bind_bank_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBananaBindBankCardV2Binding bind(View rootView) {
    int id;
    // Lookups run in the same order as the fields. The first null leaves id set to that view's id,
    // and later views are not checked.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = (Button) rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_bank_card_number;
      // A plain EditText at this id passes the null check but then throws ClassCastException here,
      // not the missing-view NullPointerException.
      RecognizedBankEditText etBankCardNumber = (RecognizedBankEditText) rootView.findViewById(id);
      if (etBankCardNumber == null) {
        break missingId;
      }

      id = R.id.et_reserved_mobile_number;
      // The same holds for the mobile field: only a MobileEditText, or a subclass of it, passes
      // this cast.
      MobileEditText etReservedMobileNumber = (MobileEditText) rootView.findViewById(id);
      if (etReservedMobileNumber == null) {
        break missingId;
      }

      id = R.id.iv_bank_logo;
      // The three image lookups need each id to resolve to an ImageView or a subclass of it.
      ImageView ivBankLogo = (ImageView) rootView.findViewById(id);
      if (ivBankLogo == null) {
        break missingId;
      }

      id = R.id.iv_reserved_mobile_faq;
      ImageView ivReservedMobileFaq = (ImageView) rootView.findViewById(id);
      if (ivReservedMobileFaq == null) {
        break missingId;
      }

      id = R.id.iv_supported_banks_icon;
      ImageView ivSupportedBanksIcon = (ImageView) rootView.findViewById(id);
      if (ivSupportedBanksIcon == null) {
        break missingId;
      }

      id = R.id.ll_bank_card_additional_info;
      // The four container lookups require LinearLayout views; a different layout type at any of
      // these ids throws ClassCastException.
      LinearLayout llBankCardAdditionalInfo = (LinearLayout) rootView.findViewById(id);
      if (llBankCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = (LinearLayout) rootView.findViewById(id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.ll_entrust_info;
      LinearLayout llEntrustInfo = (LinearLayout) rootView.findViewById(id);
      if (llEntrustInfo == null) {
        break missingId;
      }

      id = R.id.ll_support_bank;
      LinearLayout llSupportBank = (LinearLayout) rootView.findViewById(id);
      if (llSupportBank == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip_bar;
      // The six text lookups follow; a Button would also pass here, since it extends TextView.
      TextView tvAuthTipBar = (TextView) rootView.findViewById(id);
      if (tvAuthTipBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_additional_info;
      TextView tvBankCardAdditionalInfo = (TextView) rootView.findViewById(id);
      if (tvBankCardAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = (TextView) rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = (TextView) rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_pre_verify_tip;
      TextView tvPreVerifyTip = (TextView) rootView.findViewById(id);
      if (tvPreVerifyTip == null) {
        break missingId;
      }

      id = R.id.tv_username;
      // This is the last check. For example, if only tv_username is absent, all fifteen earlier
      // lookups succeed and the error names tv_username.
      TextView tvUsername = (TextView) rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with any other root type throws
      // ClassCastException even though every child was found.
      return new LayoutBananaBindBankCardV2Binding((RelativeLayout) rootView, btnNextStep,
          etBankCardNumber, etReservedMobileNumber, ivBankLogo, ivReservedMobileFaq,
          ivSupportedBanksIcon, llBankCardAdditionalInfo, llBankInfo, llEntrustInfo, llSupportBank,
          tvAuthTipBar, tvBankCardAdditionalInfo, tvBankName, tvBottomTip, tvPreVerifyTip,
          tvUsername);
    }
    // Builds the message from the id left by the failed lookup, for example "Missing required view
    // with ID: " followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
