/*
 * Connects LoanMktConfirmRepayActivity's annotated fields to views in its layout and routes taps
 * on the confirm button to doConfirmRepay; unbind reverses this. Each binding holds its target
 * until unbind, which clears every field and the click listener and may be called only once.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanMktConfirmRepayActivity_ViewBinding implements Unbinder {
  private LoanMktConfirmRepayActivity target;

  private View viewConfirmRepay;

  @UiThread
  public LoanMktConfirmRepayActivity_ViewBinding(LoanMktConfirmRepayActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanMktConfirmRepayActivity_ViewBinding(final LoanMktConfirmRepayActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvUnpaidAmount = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_amount, "field 'tvUnpaidAmount'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.rlAffectedAmount = Utils.findRequiredViewAsType(source, R.id.rl_affected_amount, "field 'rlAffectedAmount'", RelativeLayout.class);
    target.tvNeedRepay = Utils.findRequiredViewAsType(source, R.id.tv_need_repay, "field 'tvNeedRepay'", TextView.class);
    target.tvAffectedAmount = Utils.findRequiredViewAsType(source, R.id.tv_affected_amount, "field 'tvAffectedAmount'", TextView.class);
    target.tvFinallyRepay = Utils.findRequiredViewAsType(source, R.id.tv_finally_repay, "field 'tvFinallyRepay'", TextView.class);
    target.tvRepaymentRemark = Utils.findRequiredViewAsType(source, R.id.tv_repayment_remark, "field 'tvRepaymentRemark'", TextView.class);
    target.rvRepayDetail = Utils.findRequiredViewAsType(source, R.id.rv_repay_detail, "field 'rvRepayDetail'", RecyclerView.class);
    target.llBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_repay, "method 'doConfirmRepay'");
    // Kept so unbind can remove the listener.
    viewConfirmRepay = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts, on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doConfirmRepay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanMktConfirmRepayActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding the views after unbind.
    target.tvUnpaidAmount = null;
    target.tvBankCard = null;
    target.rlAffectedAmount = null;
    target.tvNeedRepay = null;
    target.tvAffectedAmount = null;
    target.tvFinallyRepay = null;
    target.tvRepaymentRemark = null;
    target.rvRepayDetail = null;
    target.llBankCard = null;

    viewConfirmRepay.setOnClickListener(null);
    viewConfirmRepay = null;
  }
}
