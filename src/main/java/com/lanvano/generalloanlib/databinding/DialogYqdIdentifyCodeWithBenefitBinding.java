/*
 * Holds typed references to the thirteen required child views of the
 * dialog_yqd_identify_code_with_benefit layout and its RelativeLayout root. inflate builds the
 * layout and forwards the root to bind, which looks up each child by ID in alphabetical order and
 * constructs the binding only when all are present. The children include two custom widgets from
 * this library, AutoScaleContainerLayout and CodeInputView, which must match the classes used in
 * the layout. A missing child ends binding with a NullPointerException naming its resource ID.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.AutoScaleContainerLayout;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;

public final class DialogYqdIdentifyCodeWithBenefitBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is separate from the inner neuToolbar
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView deviceRiskTip;

  /**
   * Library AutoScaleContainerLayout; the view with ID fl_sms_code must be that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoScaleContainerLayout flSmsCode;

  /**
   * Unlike the other fields, this one is bound from R.id.input rather than an ID matching its
   * name, so renaming the layout ID means changing that lookup, not this field.
   */
  @NonNull
  public final CodeInputView codeInput;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final RelativeLayout neuToolbar;

  @NonNull
  public final TextView tvCodeRetry;

  @NonNull
  public final TextView tvNoIdentify;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceIdentify;

  /**
   * Invoked only by bind after all thirteen lookups succeed, so every public field is guaranteed
   * non-null.
   */
  private DialogYqdIdentifyCodeWithBenefitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull TextView btnNext,
      @NonNull TextView deviceRiskTip, @NonNull AutoScaleContainerLayout flSmsCode,
      @NonNull CodeInputView codeInput, @NonNull ImageView ivBenefit,
      @NonNull RelativeLayout neuToolbar, @NonNull TextView tvCodeRetry,
      @NonNull TextView tvNoIdentify, @NonNull TextView tvPhone, @NonNull TextView tvPhoneHint,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceIdentify) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNext = btnNext;
    this.deviceRiskTip = deviceRiskTip;
    this.flSmsCode = flSmsCode;
    this.codeInput = codeInput;
    this.ivBenefit = ivBenefit;
    this.neuToolbar = neuToolbar;
    this.tvCodeRetry = tvCodeRetry;
    this.tvNoIdentify = tvNoIdentify;
    this.tvPhone = tvPhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvTitle = tvTitle;
    this.tvVoiceIdentify = tvVoiceIdentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYqdIdentifyCodeWithBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdIdentifyCodeWithBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params, and attachment happens below at most once. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_yqd_identify_code_with_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws even though the root may already
    // sit in parent.
    return bind(root);
  }

  @NonNull
  public static DialogYqdIdentifyCodeWithBenefitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: every failed lookup breaks to the throw below with id still holding its ID,
    // so lookups stop at the first missing child.
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.device_risk_tip;
      TextView deviceRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceRiskTip == null) {
        break missingId;
      }

      id = R.id.fl_sms_code;
      AutoScaleContainerLayout flSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (flSmsCode == null) {
        break missingId;
      }

      // This lookup sits between fl_sms_code and iv_benefit because the order follows ID names,
      // and this ID is input.
      id = R.id.input;
      CodeInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      RelativeLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.tv_code_retry;
      TextView tvCodeRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRetry == null) {
        break missingId;
      }

      id = R.id.tv_no_identify;
      TextView tvNoIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvNoIdentify == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_identify;
      TextView tvVoiceIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceIdentify == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type raises
      // ClassCastException.
      return new DialogYqdIdentifyCodeWithBenefitBinding((RelativeLayout) rootView, btnNavigation,
          btnNext, deviceRiskTip, flSmsCode, codeInput, ivBenefit, neuToolbar, tvCodeRetry,
          tvNoIdentify, tvPhone, tvPhoneHint, tvTitle, tvVoiceIdentify);
    }
    // id identifies the failed lookup; for example, if device_risk_tip is absent, the first two
    // lookups pass and the message ends in id/device_risk_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
