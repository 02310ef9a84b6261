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

import com.lanvano.banana.R;

public final class LayoutOperationCouponMixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView firstAmount;

  @NonNull
  public final TextView firstCouponName;

  @NonNull
  public final TextView secondAmount;

  @NonNull
  public final TextView secondCouponName;

  @NonNull
  public final TextView tvFirstCouponTag;

  @NonNull
  public final TextView tvSecondCouponTag;

  private LayoutOperationCouponMixBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TextView firstAmount, @NonNull TextView firstCouponName,
      @NonNull TextView secondAmount, @NonNull TextView secondCouponName,
      @NonNull TextView tvFirstCouponTag, @NonNull TextView tvSecondCouponTag) {
    this.rootView = rootView;
    this.button = button;
    this.firstAmount = firstAmount;
    this.firstCouponName = firstCouponName;
    this.secondAmount = secondAmount;
    this.secondCouponName = secondCouponName;
    this.tvFirstCouponTag = tvFirstCouponTag;
    this.tvSecondCouponTag = tvSecondCouponTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationCouponMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationCouponMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_operation_coupon_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationCouponMixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_amount;
      TextView firstAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstAmount == null) {
        break missingId;
      }

      id = R.id.first_coupon_name;
      TextView firstCouponName = ViewBindings.findChildViewById(rootView, id);
      if (firstCouponName == null) {
        break missingId;
      }

      id = R.id.second_amount;
      TextView secondAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondAmount == null) {
        break missingId;
      }

      id = R.id.second_coupon_name;
      TextView secondCouponName = ViewBindings.findChildViewById(rootView, id);
      if (secondCouponName == null) {
        break missingId;
      }

      id = R.id.tv_first_coupon_tag;
      TextView tvFirstCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_second_coupon_tag;
      TextView tvSecondCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCouponTag == null) {
        break missingId;
      }

      return new LayoutOperationCouponMixBinding((LinearLayout) rootView, button, firstAmount,
          firstCouponName, secondAmount, secondCouponName, tvFirstCouponTag, tvSecondCouponTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
