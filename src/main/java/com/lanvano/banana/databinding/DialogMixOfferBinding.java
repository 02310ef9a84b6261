package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

import com.lanvano.banana.R;

public final class DialogMixOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clInterestCutCard;

  @NonNull
  public final ConstraintLayout clTempCreditCard;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvButtonTips;

  @NonNull
  public final TextView tvInterestCutAmount;

  @NonNull
  public final TextView tvInterestCutBubbleText;

  @NonNull
  public final TextView tvInterestCutBubbleTip;

  @NonNull
  public final TextView tvInterestCutTitle;

  @NonNull
  public final TextView tvTempCreditDesc;

  @NonNull
  public final TextView tvTempCreditIncrease;

  @NonNull
  public final TextView tvTempCreditTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCancel;

  @NonNull
  public final FrameLayout vConfirm;

  private DialogMixOfferBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clInterestCutCard, @NonNull ConstraintLayout clTempCreditCard,
      @NonNull TextView tvButton, @NonNull ConfirmLoanTipBarCountDownTextView tvButtonTips,
      @NonNull TextView tvInterestCutAmount, @NonNull TextView tvInterestCutBubbleText,
      @NonNull TextView tvInterestCutBubbleTip, @NonNull TextView tvInterestCutTitle,
      @NonNull TextView tvTempCreditDesc, @NonNull TextView tvTempCreditIncrease,
      @NonNull TextView tvTempCreditTitle, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View vCancel, @NonNull FrameLayout vConfirm) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.clInterestCutCard = clInterestCutCard;
    this.clTempCreditCard = clTempCreditCard;
    this.tvButton = tvButton;
    this.tvButtonTips = tvButtonTips;
    this.tvInterestCutAmount = tvInterestCutAmount;
    this.tvInterestCutBubbleText = tvInterestCutBubbleText;
    this.tvInterestCutBubbleTip = tvInterestCutBubbleTip;
    this.tvInterestCutTitle = tvInterestCutTitle;
    this.tvTempCreditDesc = tvTempCreditDesc;
    this.tvTempCreditIncrease = tvTempCreditIncrease;
    this.tvTempCreditTitle = tvTempCreditTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMixOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMixOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mix_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMixOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_button;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.cl_interest_cut_card;
      ConstraintLayout clInterestCutCard = ViewBindings.findChildViewById(rootView, id);
      if (clInterestCutCard == null) {
        break missingId;
      }

      id = R.id.cl_temp_credit_card;
      ConstraintLayout clTempCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (clTempCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_button_tips;
      ConfirmLoanTipBarCountDownTextView tvButtonTips = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTips == null) {
        break missingId;
      }

      id = R.id.tv_interest_cut_amount;
      TextView tvInterestCutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestCutAmount == null) {
        break missingId;
      }

      id = R.id.tv_interest_cut_bubble_text;
      TextView tvInterestCutBubbleText = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestCutBubbleText == null) {
        break missingId;
      }

      id = R.id.tv_interest_cut_bubble_tip;
      TextView tvInterestCutBubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestCutBubbleTip == null) {
        break missingId;
      }

      id = R.id.tv_interest_cut_title;
      TextView tvInterestCutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestCutTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_credit_desc;
      TextView tvTempCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCreditDesc == null) {
        break missingId;
      }

      id = R.id.tv_temp_credit_increase;
      TextView tvTempCreditIncrease = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCreditIncrease == null) {
        break missingId;
      }

      id = R.id.tv_temp_credit_title;
      TextView tvTempCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      FrameLayout vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      return new DialogMixOfferBinding((LinearLayout) rootView, clButton, clInterestCutCard,
          clTempCreditCard, tvButton, tvButtonTips, tvInterestCutAmount, tvInterestCutBubbleText,
          tvInterestCutBubbleTip, tvInterestCutTitle, tvTempCreditDesc, tvTempCreditIncrease,
          tvTempCreditTitle, tvTips, tvTitle, vCancel, vConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
