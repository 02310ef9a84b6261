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
import com.lanvano.supertoolkit.widgets.ZingContainer;

public final class ItemHomeV4r1LoanCardV5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZingContainer blinkView;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanAmountLabel;

  @NonNull
  public final ImageView ivAmountInfo;

  @NonNull
  public final TextView tvCornerTip;

  @NonNull
  public final TextView tvBottomTip;

  private ItemHomeV4r1LoanCardV5Binding(@NonNull LinearLayout rootView, @NonNull ZingContainer blinkView, @NonNull TextView btnLoan, @NonNull TextView tvLoanAmount, @NonNull TextView tvLoanAmountLabel, @NonNull ImageView ivAmountInfo, @NonNull TextView tvCornerTip, @NonNull TextView tvBottomTip) {
    this.rootView = rootView;
    this.blinkView = blinkView;
    this.btnLoan = btnLoan;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanAmountLabel = tvLoanAmountLabel;
    this.ivAmountInfo = ivAmountInfo;
    this.tvCornerTip = tvCornerTip;
    this.tvBottomTip = tvBottomTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV4r1LoanCardV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV4r1LoanCardV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_v4r1_loan_card_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV4r1LoanCardV5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.blink_view;
      ZingContainer blinkView = ViewBindings.findChildViewById(rootView, id);
      if (blinkView == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      TextView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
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

      id = R.id.iv_amount_info;
      ImageView ivAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAmountInfo == null) {
        break missingId;
      }

      id = R.id.tv_corner_tip;
      TextView tvCornerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      return new ItemHomeV4r1LoanCardV5Binding((LinearLayout) rootView, blinkView, btnLoan, tvLoanAmount, tvLoanAmountLabel, ivAmountInfo, tvCornerTip, tvBottomTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
