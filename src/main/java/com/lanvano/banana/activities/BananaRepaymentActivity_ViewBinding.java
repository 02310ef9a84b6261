/*
 * Binds the repayment screen's views to the activity's fields and routes six clicks to its
 * handlers. The constructor looks up each view by id in the given root and stores it in the
 * activity. For clickable views it also keeps its own reference, so unbind can later detach the
 * listener. A lookup fails fast when a required view is absent or has the wrong type, so the
 * layout and the activity's field types must stay in step. After unbind the activity's view fields
 * are null and the binding can't be reused.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaRepaymentActivity_ViewBinding implements Unbinder {
    private BananaRepaymentActivity target;
    /**
     * Views that hold click listeners, kept only so unbind can remove each listener. The
     * activity's fields are not enough, because three of these (bank card, confirm and cancel)
     * have no field on the activity.
     */
    private View couponInfoView;
    private View couponStatusTipView;
    private View partialRepayView;
    private View repayCardView;
    private View confirmRepayView;
    private View cancelPartialRepayView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window. Call it only after the content view is set, or the required lookups throw.
     */
    public BananaRepaymentActivity_ViewBinding(BananaRepaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BananaRepaymentActivity_ViewBinding(final BananaRepaymentActivity target, View source) {
        this.target = target;

        target.tvUnpaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_amount, "field 'tvUnpaidAmount'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        target.rlAffectedAmount = Utils.findRequiredViewAsType(source, R.id.rl_affected_amount, "field 'rlAffectedAmount'", RelativeLayout.class);
        // A view that is both a field and a click target is found once, cast with its own type
        // check, and then the same instance receives the listener. The longer description names
        // both uses, so a missing-view error points at each.
        View view = Utils.findRequiredView(source, R.id.rl_coupon_info, "field 'rlCouponInfo' and method 'doSelectCoupon'");
        target.rlCouponInfo = Utils.castView(view, R.id.rl_coupon_info, "field 'rlCouponInfo'", RelativeLayout.class);
        couponInfoView = view;
        // ButterKnife's debouncing listener drops taps that arrive before its re-enable step runs
        // on the main thread, so a quick double tap selects a coupon once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSelectCoupon();
            }
        });
        target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
        target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
        target.tvCouponValues = Utils.findRequiredViewAsType(source, R.id.tv_coupon_values, "field 'tvCouponValues'", TextView.class);
        target.tvNeedRepay = Utils.findRequiredViewAsType(source, R.id.tv_need_repay, "field 'tvNeedRepay'", TextView.class);
        target.tvAffectedAmount = Utils.findRequiredViewAsType(source, R.id.tv_affected_amount, "field 'tvAffectedAmount'", TextView.class);
        target.tvFinallyRepay = Utils.findRequiredViewAsType(source, R.id.tv_finally_repay, "field 'tvFinallyRepay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon_status_tip, "field 'llCouponStatusTip' and method 'doShowCouponStatusTip'");
        target.llCouponStatusTip = Utils.castView(view, R.id.ll_coupon_status_tip, "field 'llCouponStatusTip'", LinearLayout.class);
        couponStatusTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doShowCouponStatusTip();
            }
        });
        target.ivCouponStatus = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'ivCouponStatus'", ImageView.class);
        target.tvRepaymentRemark = Utils.findRequiredViewAsType(source, R.id.tv_repayment_remark, "field 'tvRepaymentRemark'", TextView.class);
        target.rvRepayDetail = Utils.findRequiredViewAsType(source, R.id.rv_repay_detail, "field 'rvRepayDetail'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_request_partial_repay, "field 'tvRequestPartialRepay' and method 'onPartialRepayClicked'");
        target.tvRequestPartialRepay = Utils.castView(view, R.id.tv_request_partial_repay, "field 'tvRequestPartialRepay'", TextView.class);
        partialRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPartialRepayClicked();
            }
        });
        target.llPartialRepay = Utils.findRequiredViewAsType(source, R.id.ll_partial_repay, "field 'llPartialRepay'", LinearLayout.class);
        target.etRepayAmount = Utils.findRequiredViewAsType(source, R.id.et_repay_amount, "field 'etRepayAmount'", EditText.class);
        // The bank card row has no activity field; only its listener is bound, so this reference
        // is the sole handle unbind has on it.
        view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'doChangeRepayCard'");
        repayCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doChangeRepayCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_repay, "method 'doConfirmRepay'");
        confirmRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doConfirmRepay();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_partial_repay, "method 'onCancelPartialRepayClicked'");
        cancelPartialRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelPartialRepayClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local and clears the field before anything else, so a second
        // call hits the null check and throws instead of clearing twice.
        BananaRepaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field so the activity holds no views after teardown; this list must
        // match the fields set in the constructor.
        target.tvUnpaidAmount = null;
        target.tvBankCard = null;
        target.rlAffectedAmount = null;
        target.rlCouponInfo = null;
        target.tvCouponTitle = null;
        target.tvCouponStatus = null;
        target.tvCouponValues = null;
        target.tvNeedRepay = null;
        target.tvAffectedAmount = null;
        target.tvFinallyRepay = null;
        target.llCouponStatusTip = null;
        target.ivCouponStatus = null;
        target.tvRepaymentRemark = null;
        target.rvRepayDetail = null;
        target.tvRequestPartialRepay = null;
        target.llPartialRepay = null;
        target.etRepayAmount = null;

        // Removes each listener before dropping the reference, so no view keeps an inner class
        // that points at the activity.
        couponInfoView.setOnClickListener(null);
        couponInfoView = null;
        couponStatusTipView.setOnClickListener(null);
        couponStatusTipView = null;
        partialRepayView.setOnClickListener(null);
        partialRepayView = null;
        repayCardView.setOnClickListener(null);
        repayCardView = null;
        confirmRepayView.setOnClickListener(null);
        confirmRepayView = null;
        cancelPartialRepayView.setOnClickListener(null);
        cancelPartialRepayView = null;
    }
}
