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

import com.lanvano.banana.R;

public final class LayoutOperationCouponNBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitleAmount;

  @NonNull
  public final TextView tvTitleText;

  private LayoutOperationCouponNBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull ImageView ivMark, @NonNull TextView tvTag, @NonNull TextView tvTitleAmount,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.button = button;
    this.ivMark = ivMark;
    this.tvTag = tvTag;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationCouponNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationCouponNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_operation_coupon_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationCouponNBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title_amount;
      TextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmount == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new LayoutOperationCouponNBinding((LinearLayout) rootView, button, ivMark, tvTag,
          tvTitleAmount, tvTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
