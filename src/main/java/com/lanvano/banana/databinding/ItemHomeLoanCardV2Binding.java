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

import com.lanvano.banana.R;

public final class ItemHomeLoanCardV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final ConstraintLayout clBottomTipContainer;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvPromotionCenter;

  @NonNull
  public final TextView tvRightMark;

  @NonNull
  public final TextView tvRightTip;

  private ItemHomeLoanCardV2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnLoan,
      @NonNull ConstraintLayout clBottomTipContainer, @NonNull ConstraintLayout clTopContainer,
      @NonNull TextView tvAmountTip, @NonNull TextView tvLeftTip, @NonNull TextView tvLoanAmount,
      @NonNull TextView tvPromotionCenter, @NonNull TextView tvRightMark,
      @NonNull TextView tvRightTip) {
    this.rootView = rootView;
    this.btnLoan = btnLoan;
    this.clBottomTipContainer = clBottomTipContainer;
    this.clTopContainer = clTopContainer;
    this.tvAmountTip = tvAmountTip;
    this.tvLeftTip = tvLeftTip;
    this.tvLoanAmount = tvLoanAmount;
    this.tvPromotionCenter = tvPromotionCenter;
    this.tvRightMark = tvRightMark;
    this.tvRightTip = tvRightTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLoanCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLoanCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_loan_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLoanCardV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_loan;
      TextView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.cl_bottom_tip_container;
      ConstraintLayout clBottomTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTipContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount_tip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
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

      id = R.id.tv_promotion_center;
      TextView tvPromotionCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCenter == null) {
        break missingId;
      }

      id = R.id.tv_right_mark;
      TextView tvRightMark = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMark == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      return new ItemHomeLoanCardV2Binding((LinearLayout) rootView, btnLoan, clBottomTipContainer,
          clTopContainer, tvAmountTip, tvLeftTip, tvLoanAmount, tvPromotionCenter, tvRightMark,
          tvRightTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
