package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

import com.lanvano.banana.R;

public final class ItemHomeV4r1RepaymentNormalCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvOwedAmount;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvRightTip;

  @NonNull
  public final TextView tvTips;

  private ItemHomeV4r1RepaymentNormalCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvButton, @NonNull TextView tvLabelTip, @NonNull TextView tvOwedAmount,
      @NonNull ConfirmLoanTipBarCountDownTextView tvRightTip, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvButton = tvButton;
    this.tvLabelTip = tvLabelTip;
    this.tvOwedAmount = tvOwedAmount;
    this.tvRightTip = tvRightTip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV4r1RepaymentNormalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV4r1RepaymentNormalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_v4r1_repayment_normal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV4r1RepaymentNormalCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_label_tip;
      TextView tvLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTip == null) {
        break missingId;
      }

      id = R.id.tv_owed_amount;
      TextView tvOwedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOwedAmount == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      ConfirmLoanTipBarCountDownTextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemHomeV4r1RepaymentNormalCardBinding((LinearLayout) rootView, tvButton,
          tvLabelTip, tvOwedAmount, tvRightTip, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
