package com.lanvano.banana.databinding;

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

import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

import com.lanvano.banana.R;

public final class ItemNewbieGiftCouponSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView ivUsed;

  @NonNull
  public final TextView tvAmountNumber;

  @NonNull
  public final TextView tvAmountText;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemNewbieGiftCouponSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull ImageView ivUsed, @NonNull TextView tvAmountNumber, @NonNull TextView tvAmountText,
      @NonNull TextView tvTag, @NonNull ConfirmLoanTipBarCountDownTextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.ivUsed = ivUsed;
    this.tvAmountNumber = tvAmountNumber;
    this.tvAmountText = tvAmountText;
    this.tvTag = tvTag;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewbieGiftCouponSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewbieGiftCouponSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_newbie_gift_coupon_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewbieGiftCouponSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_used;
      ImageView ivUsed = ViewBindings.findChildViewById(rootView, id);
      if (ivUsed == null) {
        break missingId;
      }

      id = R.id.tv_amount_number;
      TextView tvAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNumber == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      ConfirmLoanTipBarCountDownTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewbieGiftCouponSmallBinding((LinearLayout) rootView, button, ivUsed,
          tvAmountNumber, tvAmountText, tvTag, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
