package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

import com.lanvano.banana.R;

public final class ItemHomeV4r1RepaymentOverdueCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView btnHomeRepayTag;

  @NonNull
  public final ImageView ivContentRightIcon;

  @NonNull
  public final LinearLayout llOperationBarContainer;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOwedAmount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewFlipper vfOperationBar;

  private ItemHomeV4r1RepaymentOverdueCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConfirmLoanTipBarCountDownTextView btnHomeRepayTag,
      @NonNull ImageView ivContentRightIcon, @NonNull LinearLayout llOperationBarContainer,
      @NonNull TextView tvButton, @NonNull TextView tvLabel, @NonNull TextView tvOwedAmount,
      @NonNull TextView tvTips, @NonNull ViewFlipper vfOperationBar) {
    this.rootView = rootView;
    this.btnHomeRepayTag = btnHomeRepayTag;
    this.ivContentRightIcon = ivContentRightIcon;
    this.llOperationBarContainer = llOperationBarContainer;
    this.tvButton = tvButton;
    this.tvLabel = tvLabel;
    this.tvOwedAmount = tvOwedAmount;
    this.tvTips = tvTips;
    this.vfOperationBar = vfOperationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV4r1RepaymentOverdueCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV4r1RepaymentOverdueCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_v4r1_repayment_overdue_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV4r1RepaymentOverdueCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_home_repay_tag;
      ConfirmLoanTipBarCountDownTextView btnHomeRepayTag = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeRepayTag == null) {
        break missingId;
      }

      id = R.id.iv_content_right_icon;
      ImageView ivContentRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContentRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_operation_bar_container;
      LinearLayout llOperationBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOperationBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_owed_amount;
      TextView tvOwedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOwedAmount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vf_operation_bar;
      ViewFlipper vfOperationBar = ViewBindings.findChildViewById(rootView, id);
      if (vfOperationBar == null) {
        break missingId;
      }

      return new ItemHomeV4r1RepaymentOverdueCardBinding((LinearLayout) rootView, btnHomeRepayTag,
          ivContentRightIcon, llOperationBarContainer, tvButton, tvLabel, tvOwedAmount, tvTips,
          vfOperationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
