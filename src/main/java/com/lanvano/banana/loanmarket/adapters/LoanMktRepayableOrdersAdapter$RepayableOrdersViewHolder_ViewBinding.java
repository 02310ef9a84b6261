/*
 * Connects the thirteen view fields of a repayable-order row holder to views in the row layout by
 * id, and clears them all on unbind. The constructor needs every id to be present in the inflated
 * row, and unbind may run only once per binding instance.
 */
package com.lanvano.banana.loanmarket.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanMktRepayableOrdersAdapter$RepayableOrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null so that a repeated unbind can be
   * detected.
   */
  private LoanMktRepayableOrdersAdapter.RepayableOrdersViewHolder target;

  @UiThread
  public LoanMktRepayableOrdersAdapter$RepayableOrdersViewHolder_ViewBinding(
      LoanMktRepayableOrdersAdapter.RepayableOrdersViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id, casts the view to the given widget type and throws
    // with the quoted field name if the view is absent. A layout missing any of these ids
    // therefore fails when the holder is created, not later at bind time.
    target.rlSection = Utils.findRequiredViewAsType(source, R.id.rl_section, "field 'rlSection'", RelativeLayout.class);
    target.llRepayableInfo = Utils.findRequiredViewAsType(source, R.id.ll_repayable_info, "field 'llRepayableInfo'", LinearLayout.class);
    target.llRepayableOrders = Utils.findRequiredViewAsType(source, R.id.ll_repayable_orders, "field 'llRepayableOrders'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvSectionDate = Utils.findRequiredViewAsType(source, R.id.tv_section_date, "field 'tvSectionDate'", TextView.class);
    target.tvSectionMonthAmount = Utils.findRequiredViewAsType(source, R.id.tv_section_month_amount, "field 'tvSectionMonthAmount'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.tvRepayTerm = Utils.findRequiredViewAsType(source, R.id.tv_repay_term, "field 'tvRepayTerm'", TextView.class);
    target.tvRemainingDays = Utils.findRequiredViewAsType(source, R.id.tv_remaining_days, "field 'tvRemainingDays'", TextView.class);
    target.tvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvRepayAmount'", TextView.class);
    target.ivOverdueDesc = Utils.findRequiredViewAsType(source, R.id.iv_overdue_desc, "field 'ivOverdueDesc'", ImageView.class);
    target.tvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'tvExtraInfo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoanMktRepayableOrdersAdapter.RepayableOrdersViewHolder target = this.target;
    // Nulling target before clearing the fields means a second unbind throws instead of working on
    // an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected even if the holder object
    // outlives them.
    target.rlSection = null;
    target.llRepayableInfo = null;
    target.llRepayableOrders = null;
    target.ivStatus = null;
    target.tvSectionDate = null;
    target.tvSectionMonthAmount = null;
    target.tvStatusDesc = null;
    target.tvRepayTerm = null;
    target.tvRemainingDays = null;
    target.tvRepayAmount = null;
    target.ivOverdueDesc = null;
    target.tvExtraInfo = null;
    target.tvRemark = null;
  }
}
