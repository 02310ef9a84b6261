package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.supertoolkit.widgets.AnimateNumberView;

import com.lanvano.banana.R;

public final class ItemHomeLoanCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final TextView btnLoanCard;

  @NonNull
  public final ConstraintLayout clBottomTipContainer;

  @NonNull
  public final ConstraintLayout clLoanCard;

  @NonNull
  public final ConstraintLayout clPassMember;

  @NonNull
  public final LinearLayout llAmountIncrease;

  @NonNull
  public final LinearLayout llPromotionCenterV2;

  @NonNull
  public final View passMemberEntry;

  @NonNull
  public final TextView tvAmountIncreaseSymbol;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvButtonTag;

  @NonNull
  public final AnimateNumberView tvIncreaseAmount;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanAmountLabel;

  @NonNull
  public final TextView tvPromotionCenter;

  @NonNull
  public final TextView tvPromotionCenterV2;

  @NonNull
  public final TextView tvRightTip;

  @NonNull
  public final TextView tvTopTip;

  private ItemHomeLoanCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLoan,
      @NonNull TextView btnLoanCard, @NonNull ConstraintLayout clBottomTipContainer,
      @NonNull ConstraintLayout clLoanCard, @NonNull ConstraintLayout clPassMember,
      @NonNull LinearLayout llAmountIncrease, @NonNull LinearLayout llPromotionCenterV2,
      @NonNull View passMemberEntry, @NonNull TextView tvAmountIncreaseSymbol,
      @NonNull TextView tvAmountTip, @NonNull TextView tvButtonTag,
      @NonNull AnimateNumberView tvIncreaseAmount, @NonNull TextView tvLeftTip,
      @NonNull TextView tvLoanAmount, @NonNull TextView tvLoanAmountLabel,
      @NonNull TextView tvPromotionCenter, @NonNull TextView tvPromotionCenterV2,
      @NonNull TextView tvRightTip, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.btnLoan = btnLoan;
    this.btnLoanCard = btnLoanCard;
    this.clBottomTipContainer = clBottomTipContainer;
    this.clLoanCard = clLoanCard;
    this.clPassMember = clPassMember;
    this.llAmountIncrease = llAmountIncrease;
    this.llPromotionCenterV2 = llPromotionCenterV2;
    this.passMemberEntry = passMemberEntry;
    this.tvAmountIncreaseSymbol = tvAmountIncreaseSymbol;
    this.tvAmountTip = tvAmountTip;
    this.tvButtonTag = tvButtonTag;
    this.tvIncreaseAmount = tvIncreaseAmount;
    this.tvLeftTip = tvLeftTip;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanAmountLabel = tvLoanAmountLabel;
    this.tvPromotionCenter = tvPromotionCenter;
    this.tvPromotionCenterV2 = tvPromotionCenterV2;
    this.tvRightTip = tvRightTip;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLoanCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLoanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_loan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLoanCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_loan;
      TextView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.btn_loan_card;
      TextView btnLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (btnLoanCard == null) {
        break missingId;
      }

      id = R.id.cl_bottom_tip_container;
      ConstraintLayout clBottomTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTipContainer == null) {
        break missingId;
      }

      id = R.id.cl_loan_card;
      ConstraintLayout clLoanCard = ViewBindings.findChildViewById(rootView, id);
      if (clLoanCard == null) {
        break missingId;
      }

      id = R.id.cl_pass_member;
      ConstraintLayout clPassMember = ViewBindings.findChildViewById(rootView, id);
      if (clPassMember == null) {
        break missingId;
      }

      id = R.id.ll_amount_increase;
      LinearLayout llAmountIncrease = ViewBindings.findChildViewById(rootView, id);
      if (llAmountIncrease == null) {
        break missingId;
      }

      id = R.id.ll_promotion_center_v2;
      LinearLayout llPromotionCenterV2 = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionCenterV2 == null) {
        break missingId;
      }

      id = R.id.pass_member_entry;
      View passMemberEntry = ViewBindings.findChildViewById(rootView, id);
      if (passMemberEntry == null) {
        break missingId;
      }

      id = R.id.tv_amount_increase_symbol;
      TextView tvAmountIncreaseSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountIncreaseSymbol == null) {
        break missingId;
      }

      id = R.id.tv_amount_tip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_button_tag;
      TextView tvButtonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTag == null) {
        break missingId;
      }

      id = R.id.tv_increase_amount;
      AnimateNumberView tvIncreaseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseAmount == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount_label;
      TextView tvLoanAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_promotion_center;
      TextView tvPromotionCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCenter == null) {
        break missingId;
      }

      id = R.id.tv_promotion_center_v2;
      TextView tvPromotionCenterV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCenterV2 == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      return new ItemHomeLoanCardBinding((LinearLayout) rootView, btnLoan, btnLoanCard,
          clBottomTipContainer, clLoanCard, clPassMember, llAmountIncrease, llPromotionCenterV2,
          passMemberEntry, tvAmountIncreaseSymbol, tvAmountTip, tvButtonTag, tvIncreaseAmount,
          tvLeftTip, tvLoanAmount, tvLoanAmountLabel, tvPromotionCenter, tvPromotionCenterV2,
          tvRightTip, tvTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
