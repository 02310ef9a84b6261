/*
 * Holds typed references to the views of the activity_yqd_identify_code_with_benefit layout, so
 * callers can reach them without doing their own lookups. Both inflate overloads create the layout
 * and hand its root to bind. bind looks up ten child views by id and passes them, with the root
 * cast to LinearLayout, to the private constructor. A binding therefore exists only when every
 * required view was found; otherwise bind throws a NullPointerException naming the first missing
 * id. The fields are final, so the references stay fixed for the instance's lifetime.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.AutoScaleContainerLayout;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;

public final class ActivityYqdIdentifyCodeWithBenefitBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AutoScaleContainerLayout flSmsCode;

  @NonNull
  public final CodeInputView input;

  @NonNull
  public final ImageView ivBenefit;

  @NonNull
  public final ImageView ivGradient;

  @NonNull
  public final TextView tvCodeRetry;

  @NonNull
  public final TextView tvNoIdentify;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvVoiceIdentify;

  private ActivityYqdIdentifyCodeWithBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull AutoScaleContainerLayout flSmsCode,
      @NonNull CodeInputView input, @NonNull ImageView ivBenefit, @NonNull ImageView ivGradient,
      @NonNull TextView tvCodeRetry, @NonNull TextView tvNoIdentify, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneHint, @NonNull TextView tvVoiceIdentify) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flSmsCode = flSmsCode;
    this.input = input;
    this.ivBenefit = ivBenefit;
    this.ivGradient = ivGradient;
    this.tvCodeRetry = tvCodeRetry;
    this.tvNoIdentify = tvNoIdentify;
    this.tvPhone = tvPhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvVoiceIdentify = tvVoiceIdentify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, so every view held in the public fields was found
    // beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityYqdIdentifyCodeWithBenefitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout parameters against and
    // attaches nothing, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYqdIdentifyCodeWithBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root's layout attributes be resolved
    // against the parent without adding the root yet; attachment, if requested, is done by addView
    // next.
    View root = inflater.inflate(R.layout.activity_yqd_identify_code_with_benefit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYqdIdentifyCodeWithBenefitBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The block ends either with the return at its bottom or with a break, so the lines after it
    // run only after a failed lookup. Lookups run in field-name order, so if both tv_phone and
    // tv_phone_hint were missing, the message would name tv_phone.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_sms_code;
      AutoScaleContainerLayout flSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (flSmsCode == null) {
        break missingId;
      }

      id = R.id.input;
      CodeInputView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_benefit;
      ImageView ivBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefit == null) {
        break missingId;
      }

      id = R.id.iv_gradient;
      ImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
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

      id = R.id.tv_voice_identify;
      TextView tvVoiceIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceIdentify == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class would raise
      // ClassCastException here.
      return new ActivityYqdIdentifyCodeWithBenefitBinding((LinearLayout) rootView, btnNext,
          flSmsCode, input, ivBenefit, ivGradient, tvCodeRetry, tvNoIdentify, tvPhone, tvPhoneHint,
          tvVoiceIdentify);
    }
    // getResourceName turns the integer id into its full resource name; for example, a missing
    // input view gives a name ending in "id/input", which the next line appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
