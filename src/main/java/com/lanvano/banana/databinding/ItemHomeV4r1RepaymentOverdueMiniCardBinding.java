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

public final class ItemHomeV4r1RepaymentOverdueMiniCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOverdueTips;

  @NonNull
  public final TextView tvRepay;

  @NonNull
  public final TextView tvRepayAmt;

  @NonNull
  public final TextView tvTips;

  private ItemHomeV4r1RepaymentOverdueMiniCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOverdueTips, @NonNull TextView tvRepay, @NonNull TextView tvRepayAmt,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvOverdueTips = tvOverdueTips;
    this.tvRepay = tvRepay;
    this.tvRepayAmt = tvRepayAmt;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV4r1RepaymentOverdueMiniCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV4r1RepaymentOverdueMiniCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_v4r1_repayment_overdue_mini_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV4r1RepaymentOverdueMiniCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_overdue_tips;
      TextView tvOverdueTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueTips == null) {
        break missingId;
      }

      id = R.id.tv_repay;
      TextView tvRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvRepay == null) {
        break missingId;
      }

      id = R.id.tv_repay_amt;
      TextView tvRepayAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayAmt == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemHomeV4r1RepaymentOverdueMiniCardBinding((LinearLayout) rootView, tvOverdueTips,
          tvRepay, tvRepayAmt, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
