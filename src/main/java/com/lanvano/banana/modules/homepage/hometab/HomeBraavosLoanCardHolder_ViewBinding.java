/*
 * Binds HomeBraavosLoanCardHolder's seven view fields to views in a source root and routes
 * btn_loan clicks to onLoanBtnClicked. unbind sets every field to null and removes that click
 * listener.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeBraavosLoanCardHolder_ViewBinding implements Unbinder {
    private HomeBraavosLoanCardHolder target;

    /**
     * Holds the loan button separately, so unbind can still remove its listener after
     * target.btnLoan has been cleared.
     */
    private View btnLoanView;

    @UiThread
    public HomeBraavosLoanCardHolder_ViewBinding(final HomeBraavosLoanCardHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the root or has the wrong view type,
        // so a layout lacking any of these views fails when the holder is built.
        target.tvLoanAmountLabel = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_label, "field 'tvLoanAmountLabel'", TextView.class);
        target.tvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'tvLoanAmount'", TextView.class);
        View view;
        // Fetched as a plain View first; that one reference is used both for the Button cast and
        // as the listener owner.
        view = Utils.findRequiredView(source, R.id.btn_loan, "field 'btnLoan' and method 'onLoanBtnClicked'");
        target.btnLoan = Utils.castView(view, R.id.btn_loan, "field 'btnLoan'", Button.class);
        btnLoanView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap does not call onLoanBtnClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through, and the holder hands it on to its
                // OnLoanClickListener.
                target.onLoanBtnClicked(view);
            }
        });
        target.tvButtonTag = Utils.findRequiredViewAsType(source, R.id.tv_button_tag, "field 'tvButtonTag'", TextView.class);
        target.tvLeftTip = Utils.findRequiredViewAsType(source, R.id.tv_left_tip, "field 'tvLeftTip'", TextView.class);
        target.tvRightTip = Utils.findRequiredViewAsType(source, R.id.tv_right_tip, "field 'tvRightTip'", TextView.class);
        target.tvPromotionCenter = Utils.findRequiredViewAsType(source, R.id.tv_promotion_center, "field 'tvPromotionCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBraavosLoanCardHolder target = this.target;
        // Calling unbind twice throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoanAmountLabel = null;
        target.tvLoanAmount = null;
        target.btnLoan = null;
        target.tvButtonTag = null;
        target.tvLeftTip = null;
        target.tvRightTip = null;
        target.tvPromotionCenter = null;

        // Clearing the listener releases its reference to the final target captured in the
        // constructor.
        btnLoanView.setOnClickListener(null);
        btnLoanView = null;
    }
}
