/*
 * Gives typed access to layout_banana_repayment: a RelativeLayout root and twenty-three required
 * child views spanning amount entry, coupon state, bank card, partial repayment and confirmation.
 * inflate inflates detached, optionally adds the root to parent, and passes it to bind. bind looks
 * up every child in alphabetical field order and casts each to its declared type. It throws a
 * NullPointerException naming the first id not found, so any instance it returns has all fields
 * non-null.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutBananaRepaymentBinding implements ViewBinding {
  /**
   * The root is exposed as View by getRoot and as RelativeLayout by getRootView; both return this
   * one object.
   */
  private final RelativeLayout rootView;

  /**
   * Both dividers are held as plain View, so their lookups carry no cast and fail only on a
   * missing id.
   */
  public final View bottomDivider;

  public final View divider;

  /**
   * Typed as EditText, so the view at et_repay_amount can be EditText or any subclass of it.
   */
  public final EditText etRepayAmount;

  public final ImageView ivCouponStatus;

  public final LinearLayout llBankCard;

  public final LinearLayout llBottom;

  public final LinearLayout llCouponStatusTip;

  public final LinearLayout llPartialRepay;

  public final RelativeLayout rlAffectedAmount;

  public final RelativeLayout rlCouponInfo;

  /**
   * The only list in this layout; the view at rv_repay_detail must be a RecyclerView or a subclass
   * of it.
   */
  public final RecyclerView rvRepayDetail;

  public final TextView tvAffectedAmount;

  public final TextView tvBankCard;

  public final TextView tvCancelPartialRepay;

  public final TextView tvConfirmRepay;

  public final TextView tvCouponStatus;

  public final TextView tvCouponTitle;

  public final TextView tvCouponValues;

  public final TextView tvFinallyRepay;

  public final TextView tvNeedRepay;

  public final TextView tvRepaymentRemark;

  public final TextView tvRequestPartialRepay;

  public final TextView tvUnpaidAmount;

  /**
   * Private, so only bind constructs instances, and only after every lookup has returned a view.
   */
  private LayoutBananaRepaymentBinding(RelativeLayout rootView, View bottomDivider,
      View divider, EditText etRepayAmount, ImageView ivCouponStatus,
      LinearLayout llBankCard, LinearLayout llBottom,
      LinearLayout llCouponStatusTip, LinearLayout llPartialRepay,
      RelativeLayout rlAffectedAmount, RelativeLayout rlCouponInfo,
      RecyclerView rvRepayDetail, TextView tvAffectedAmount,
      TextView tvBankCard, TextView tvCancelPartialRepay,
      TextView tvConfirmRepay, TextView tvCouponStatus,
      TextView tvCouponTitle, TextView tvCouponValues,
      TextView tvFinallyRepay, TextView tvNeedRepay,
      TextView tvRepaymentRemark, TextView tvRequestPartialRepay,
      TextView tvUnpaidAmount) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.etRepayAmount = etRepayAmount;
    this.ivCouponStatus = ivCouponStatus;
    this.llBankCard = llBankCard;
    this.llBottom = llBottom;
    this.llCouponStatusTip = llCouponStatusTip;
    this.llPartialRepay = llPartialRepay;
    this.rlAffectedAmount = rlAffectedAmount;
    this.rlCouponInfo = rlCouponInfo;
    this.rvRepayDetail = rvRepayDetail;
    this.tvAffectedAmount = tvAffectedAmount;
    this.tvBankCard = tvBankCard;
    this.tvCancelPartialRepay = tvCancelPartialRepay;
    this.tvConfirmRepay = tvConfirmRepay;
    this.tvCouponStatus = tvCouponStatus;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponValues = tvCouponValues;
    this.tvFinallyRepay = tvFinallyRepay;
    this.tvNeedRepay = tvNeedRepay;
    this.tvRepaymentRemark = tvRepaymentRemark;
    this.tvRequestPartialRepay = tvRequestPartialRepay;
    this.tvUnpaidAmount = tvUnpaidAmount;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static LayoutBananaRepaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBananaRepaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root, rather than parent, as the value bind receives and
    // casts.
    View root = inflater.inflate(R.layout.layout_banana_repayment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBananaRepaymentBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so the first null result leaves id pointing at the missing
    // view. Views later in the order go unchecked.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      // findViewById searches only rootView's own subtree and returns the first match, so this
      // binds the divider belonging to this layout.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_repay_amount;
      EditText etRepayAmount = (EditText) rootView.findViewById(id);
      if (etRepayAmount == null) {
        break missingId;
      }

      id = R.id.iv_coupon_status;
      ImageView ivCouponStatus = (ImageView) rootView.findViewById(id);
      if (ivCouponStatus == null) {
        break missingId;
      }

      id = R.id.ll_bank_card;
      // The four LinearLayout containers must be exactly that type or a subclass; other layout
      // types throw ClassCastException at the cast.
      LinearLayout llBankCard = (LinearLayout) rootView.findViewById(id);
      if (llBankCard == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_coupon_status_tip;
      LinearLayout llCouponStatusTip = (LinearLayout) rootView.findViewById(id);
      if (llCouponStatusTip == null) {
        break missingId;
      }

      id = R.id.ll_partial_repay;
      LinearLayout llPartialRepay = (LinearLayout) rootView.findViewById(id);
      if (llPartialRepay == null) {
        break missingId;
      }

      id = R.id.rl_affected_amount;
      // The two RelativeLayout sections are checked next, ahead of the RecyclerView and the text
      // views.
      RelativeLayout rlAffectedAmount = (RelativeLayout) rootView.findViewById(id);
      if (rlAffectedAmount == null) {
        break missingId;
      }

      id = R.id.rl_coupon_info;
      RelativeLayout rlCouponInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlCouponInfo == null) {
        break missingId;
      }

      id = R.id.rv_repay_detail;
      RecyclerView rvRepayDetail = (RecyclerView) rootView.findViewById(id);
      if (rvRepayDetail == null) {
        break missingId;
      }

      id = R.id.tv_affected_amount;
      // The twelve text lookups run alphabetically from tv_affected_amount to tv_unpaid_amount.
      TextView tvAffectedAmount = (TextView) rootView.findViewById(id);
      if (tvAffectedAmount == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = (TextView) rootView.findViewById(id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_cancel_partial_repay;
      TextView tvCancelPartialRepay = (TextView) rootView.findViewById(id);
      if (tvCancelPartialRepay == null) {
        break missingId;
      }

      id = R.id.tv_confirm_repay;
      TextView tvConfirmRepay = (TextView) rootView.findViewById(id);
      if (tvConfirmRepay == null) {
        break missingId;
      }

      id = R.id.tv_coupon_status;
      TextView tvCouponStatus = (TextView) rootView.findViewById(id);
      if (tvCouponStatus == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = (TextView) rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_values;
      TextView tvCouponValues = (TextView) rootView.findViewById(id);
      if (tvCouponValues == null) {
        break missingId;
      }

      id = R.id.tv_finally_repay;
      TextView tvFinallyRepay = (TextView) rootView.findViewById(id);
      if (tvFinallyRepay == null) {
        break missingId;
      }

      id = R.id.tv_need_repay;
      TextView tvNeedRepay = (TextView) rootView.findViewById(id);
      if (tvNeedRepay == null) {
        break missingId;
      }

      id = R.id.tv_repayment_remark;
      TextView tvRepaymentRemark = (TextView) rootView.findViewById(id);
      if (tvRepaymentRemark == null) {
        break missingId;
      }

      id = R.id.tv_request_partial_repay;
      TextView tvRequestPartialRepay = (TextView) rootView.findViewById(id);
      if (tvRequestPartialRepay == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_amount;
      // This is the last check. For example, if only tv_unpaid_amount is missing, twenty-two
      // lookups succeed first and the error names tv_unpaid_amount.
      TextView tvUnpaidAmount = (TextView) rootView.findViewById(id);
      if (tvUnpaidAmount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException after all
      // children were found.
      return new LayoutBananaRepaymentBinding((RelativeLayout) rootView, bottomDivider, divider,
          etRepayAmount, ivCouponStatus, llBankCard, llBottom, llCouponStatusTip, llPartialRepay,
          rlAffectedAmount, rlCouponInfo, rvRepayDetail, tvAffectedAmount, tvBankCard,
          tvCancelPartialRepay, tvConfirmRepay, tvCouponStatus, tvCouponTitle, tvCouponValues,
          tvFinallyRepay, tvNeedRepay, tvRepaymentRemark, tvRequestPartialRepay, tvUnpaidAmount);
    }
    // Resolves the leftover id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
