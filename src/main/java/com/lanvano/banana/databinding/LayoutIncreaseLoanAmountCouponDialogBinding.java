/*
 * Binds the layout_increase_loan_amount_coupon_dialog layout, whose ConstraintLayout root holds
 * nine required children, among them a ViewFlipper and a ConfirmLoanTipBarCountDownTextView.
 * Callers get an instance through inflate or bind; both end in bind, which finds each child by id
 * in the order the fields are declared before it builds the object. If any child is absent, no
 * binding is created and a NullPointerException names the first missing id, so each public field
 * is set exactly once and is never null.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

/**
 * 提升额度券弹窗
 */
public final class LayoutIncreaseLoanAmountCouponDialogBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; this is the view a caller places on screen, while the public
     * fields point at views inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDialogIncreaseLoanAmountCouponLoan;

    @NonNull
    public final ConstraintLayout clBtnContainer;

    @NonNull
    public final ConstraintLayout clContentContainer;

    @NonNull
    public final ImageView ivCrown;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDialogIncreaseLoanAmountCouponLoanClose;

    @NonNull
    public final ConfirmLoanTipBarCountDownTextView tvLabel;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ViewFlipper vfNotification;

    /**
     * Receives views that bind has already found; it does no checks of its own.
     */
    private LayoutIncreaseLoanAmountCouponDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnDialogIncreaseLoanAmountCouponLoan,
            @NonNull ConstraintLayout clBtnContainer, @NonNull ConstraintLayout clContentContainer,
            @NonNull ImageView ivCrown, @NonNull TextView tvAmount,
            @NonNull TextView tvDialogIncreaseLoanAmountCouponLoanClose,
            @NonNull ConfirmLoanTipBarCountDownTextView tvLabel, @NonNull AppCompatTextView tvTitle,
            @NonNull ViewFlipper vfNotification) {
        this.rootView = rootView;
        this.btnDialogIncreaseLoanAmountCouponLoan = btnDialogIncreaseLoanAmountCouponLoan;
        this.clBtnContainer = clBtnContainer;
        this.clContentContainer = clContentContainer;
        this.ivCrown = ivCrown;
        this.tvAmount = tvAmount;
        this.tvDialogIncreaseLoanAmountCouponLoanClose = tvDialogIncreaseLoanAmountCouponLoanClose;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
        this.vfNotification = vfNotification;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIncreaseLoanAmountCouponDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a non-null parent, the inflated root is added as the parent's
     * last child. With false, the root is returned detached but carries LayoutParams built for the
     * parent's type.
     */
    @NonNull
    public static LayoutIncreaseLoanAmountCouponDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_increase_loan_amount_coupon_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIncreaseLoanAmountCouponDialogBinding bind(@NonNull View rootView) {
        // id keeps the first required child view that is missing
        int id;
        // Nine lookups run one after another, and the first failure breaks out with id set to the
        // failing id; if iv_crown is missing, the lookups for tv_amount through vf_notification
        // are skipped and the error names iv_crown.
        missingId: {
            id = R.id.btn_dialog_increase_loan_amount_coupon_loan;
            Button btnDialogIncreaseLoanAmountCouponLoan = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogIncreaseLoanAmountCouponLoan == null) {
                break missingId;
            }

            id = R.id.cl_btn_container;
            ConstraintLayout clBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (clBtnContainer == null) {
                break missingId;
            }

            id = R.id.cl_content_container;
            ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContentContainer == null) {
                break missingId;
            }

            id = R.id.iv_crown;
            ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivCrown == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_dialog_increase_loan_amount_coupon_loan_close;
            TextView tvDialogIncreaseLoanAmountCouponLoanClose = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogIncreaseLoanAmountCouponLoanClose == null) {
                break missingId;
            }

            id = R.id.tv_label;
            // findChildViewById is generic, so a view at tv_label that is not a
            // ConfirmLoanTipBarCountDownTextView fails the implicit cast here with
            // ClassCastException before the null check is reached.
            ConfirmLoanTipBarCountDownTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vf_notification;
            ViewFlipper vfNotification = ViewBindings.findChildViewById(rootView, id);
            if (vfNotification == null) {
                break missingId;
            }

            return new LayoutIncreaseLoanAmountCouponDialogBinding(
                    (ConstraintLayout) rootView, btnDialogIncreaseLoanAmountCouponLoan,
                    clBtnContainer, clContentContainer, ivCrown, tvAmount,
                    tvDialogIncreaseLoanAmountCouponLoanClose, tvLabel, tvTitle, vfNotification);
        }
        // The id is converted to its resource name so the exception text names the layout entry,
        // for example ending in id/iv_crown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
