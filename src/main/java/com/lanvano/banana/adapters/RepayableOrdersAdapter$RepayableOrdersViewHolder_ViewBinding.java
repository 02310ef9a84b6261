/*
 * Binds the fourteen views of one repayable-orders row into a RepayableOrdersViewHolder. Only the
 * two-argument constructor is present, so the caller must pass the row's item view as the lookup
 * root. Each id is resolved and class-checked, and a missing or mistyped view throws with the
 * quoted field name. unbind drops the holder reference, nulls every field and throws
 * IllegalStateException on a second call. No click handlers are set here; the adapter attaches its
 * own listeners each time a row is bound.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class RepayableOrdersAdapter$RepayableOrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null so a repeated unbind is caught.
   */
  private RepayableOrdersAdapter.RepayableOrdersViewHolder target;

  public RepayableOrdersAdapter$RepayableOrdersViewHolder_ViewBinding(
      RepayableOrdersAdapter.RepayableOrdersViewHolder target, View source) {
    this.target = target;

    // Lookups are scoped to the row view, so ids repeated in other rows do not collide.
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
    target.tvRiskWarning = Utils.findRequiredViewAsType(source, R.id.tv_risk_warning, "field 'tvRiskWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    RepayableOrdersAdapter.RepayableOrdersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later unbind.
    this.target = null;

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
    target.tvRiskWarning = null;
  }
}
