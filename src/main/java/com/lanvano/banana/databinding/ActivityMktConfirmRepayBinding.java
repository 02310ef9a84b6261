/*
 * Wraps the view tree of layout activity_mkt_confirm_repay: its LinearLayout root plus ten
 * required children, held as typed final fields. inflate builds the tree and hands its root to
 * bind, and bind can also wrap a tree inflated elsewhere. bind resolves the ids in a fixed order
 * and either builds the binding or throws NullPointerException naming the first absent id. Nothing
 * here changes the views; text, adapters and listeners belong to the code holding the binding.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ActivityMktConfirmRepayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, so the
   * layout's outermost element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bankCardLayout;

  @NonNull
  public final RelativeLayout affectedAmountLayout;

  @NonNull
  public final RecyclerView repayDetailList;

  @NonNull
  public final TextView tvAffectedAmount;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvConfirmRepay;

  @NonNull
  public final TextView tvFinallyRepay;

  @NonNull
  public final TextView tvNeedRepay;

  @NonNull
  public final TextView tvRepaymentRemark;

  @NonNull
  public final TextView tvUnpaidAmount;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityMktConfirmRepayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bankCardLayout, @NonNull RelativeLayout affectedAmountLayout,
      @NonNull RecyclerView repayDetailList, @NonNull TextView tvAffectedAmount,
      @NonNull TextView tvBankCard, @NonNull TextView tvConfirmRepay,
      @NonNull TextView tvFinallyRepay, @NonNull TextView tvNeedRepay,
      @NonNull TextView tvRepaymentRemark, @NonNull TextView tvUnpaidAmount) {
    this.rootView = rootView;
    this.bankCardLayout = bankCardLayout;
    this.affectedAmountLayout = affectedAmountLayout;
    this.repayDetailList = repayDetailList;
    this.tvAffectedAmount = tvAffectedAmount;
    this.tvBankCard = tvBankCard;
    this.tvConfirmRepay = tvConfirmRepay;
    this.tvFinallyRepay = tvFinallyRepay;
    this.tvNeedRepay = tvNeedRepay;
    this.tvRepaymentRemark = tvRepaymentRemark;
    this.tvUnpaidAmount = tvUnpaidAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMktConfirmRepayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no parent LayoutParams, and
    // the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMktConfirmRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded: with true the inflater would return parent instead of the
    // new root, which bind could not use, so parent only supplies LayoutParams here and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_mkt_confirm_repay, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMktConfirmRepayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    missingId: {
      id = R.id.ll_bank_card;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is cast to the local's type, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      LinearLayout bankCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLayout == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first null: if both rl_affected_amount and
      // tv_bank_card were absent, only rl_affected_amount would be reported.
      id = R.id.rl_affected_amount;
      RelativeLayout affectedAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (affectedAmountLayout == null) {
        break missingId;
      }

      id = R.id.rv_repay_detail;
      RecyclerView repayDetailList = ViewBindings.findChildViewById(rootView, id);
      if (repayDetailList == null) {
        break missingId;
      }

      id = R.id.tv_affected_amount;
      TextView tvAffectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAffectedAmount == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_confirm_repay;
      TextView tvConfirmRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmRepay == null) {
        break missingId;
      }

      id = R.id.tv_finally_repay;
      TextView tvFinallyRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvFinallyRepay == null) {
        break missingId;
      }

      id = R.id.tv_need_repay;
      TextView tvNeedRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedRepay == null) {
        break missingId;
      }

      id = R.id.tv_repayment_remark;
      TextView tvRepaymentRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRepaymentRemark == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_amount;
      TextView tvUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMktConfirmRepayBinding((LinearLayout) rootView, bankCardLayout,
          affectedAmountLayout, repayDetailList, tvAffectedAmount, tvBankCard, tvConfirmRepay,
          tvFinallyRepay, tvNeedRepay, tvRepaymentRemark, tvUnpaidAmount);
    }
    // getResourceName turns the id left by the failed lookup into a package:type/entry string, so
    // a missing tv_need_repay yields a message ending in id/tv_need_repay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
