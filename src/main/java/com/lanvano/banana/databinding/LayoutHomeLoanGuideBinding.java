/*
 * Holds typed references to the views of the layout_home_loan_guide layout: a ConstraintLayout
 * root and ten required child views. Both inflate overloads end in bind. bind looks each child up
 * by id under the root and either builds the object from all ten views or throws
 * NullPointerException naming the first id it could not find. Every view is resolved once, before
 * construction, so the public fields are final and non-null for the object's whole life.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

/**
 * Implements the androidx ViewBinding interface, so it can be passed wherever getRoot is needed;
 * the private constructor means instances come only from the static factories below.
 */
public final class LayoutHomeLoanGuideBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so a layout whose root
     * element is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLoan;

    @NonNull
    public final ConstraintLayout clTopContainer;

    @NonNull
    public final Guideline guide;

    @NonNull
    public final TextView tvButtonTag;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvLeftTip;

    @NonNull
    public final TextView tvLoanAmount;

    @NonNull
    public final TextView tvLoanAmountLabel;

    @NonNull
    public final TextView tvRightTip;

    @NonNull
    public final AppCompatTextView tvTopMsg;

    /**
     * Private so that an instance exists only after bind has found every child; it stores the
     * references without checking them again.
     */
    private LayoutHomeLoanGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoan,
            @NonNull ConstraintLayout clTopContainer, @NonNull Guideline guide,
            @NonNull TextView tvButtonTag, @NonNull TextView tvConfirm, @NonNull TextView tvLeftTip,
            @NonNull TextView tvLoanAmount, @NonNull TextView tvLoanAmountLabel,
            @NonNull TextView tvRightTip, @NonNull AppCompatTextView tvTopMsg) {
        this.rootView = rootView;
        this.btnLoan = btnLoan;
        this.clTopContainer = clTopContainer;
        this.guide = guide;
        this.tvButtonTag = tvButtonTag;
        this.tvConfirm = tvConfirm;
        this.tvLeftTip = tvLeftTip;
        this.tvLoanAmount = tvLoanAmount;
        this.tvLoanAmountLabel = tvLoanAmountLabel;
        this.tvRightTip = tvRightTip;
        this.tvTopMsg = tvTopMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root element's layout_ attributes get no LayoutParams from a
     * container, and the returned root is left detached.
     */
    @NonNull
    public static LayoutHomeLoanGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeLoanGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot false lets it build LayoutParams for
        // the root from the parent's type, while still returning the inflated root rather than the
        // parent, which is what bind needs; attaching happens separately below.
        View root = inflater.inflate(R.layout.layout_home_loan_guide, parent, false);
        // When attachToParent is true the caller must pass a non-null parent; addView appends the
        // root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeLoanGuideBinding bind(@NonNull View rootView) {
        // id keeps the first required child view that is missing
        int id;
        // Each break skips the return and goes to the error path with id still holding the id just
        // tried; if btn_loan is found but cl_top_container is not, id equals R.id.cl_top_container
        // and the remaining eight lookups never run.
        missingId: {
            id = R.id.btn_loan;
            Button btnLoan = ViewBindings.findChildViewById(rootView, id);
            if (btnLoan == null) {
                break missingId;
            }

            id = R.id.cl_top_container;
            ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (clTopContainer == null) {
                break missingId;
            }

            id = R.id.guide;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.tv_button_tag;
            TextView tvButtonTag = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonTag == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_left_tip;
            TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTip == null) {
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

            id = R.id.tv_right_tip;
            TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRightTip == null) {
                break missingId;
            }

            id = R.id.tv_top_msg;
            AppCompatTextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvTopMsg == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views, so every @NonNull field gets a
            // real view.
            return new LayoutHomeLoanGuideBinding((ConstraintLayout) rootView, btnLoan,
                    clTopContainer, guide, tvButtonTag, tvConfirm, tvLeftTip, tvLoanAmount,
                    tvLoanAmountLabel, tvRightTip, tvTopMsg);
        }
        // getResourceName turns the numeric id into a package:type/entry string, so the message
        // ends in something like id/cl_top_container instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
