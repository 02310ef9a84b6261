/*
 * Connects the five text fields of a TradeRecordsAdapter.TradeRecordViewHolder to views in its
 * record item layout by id, and sets them all to null on unbind. Each lookup is required, so the
 * layout must hold all five ids as TextViews. Otherwise construction stops at the first one that
 * is missing, and the error message names that field.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class TradeRecordsAdapter$TradeRecordViewHolder_ViewBinding implements Unbinder {
    private TradeRecordsAdapter.TradeRecordViewHolder target;

    public TradeRecordsAdapter$TradeRecordViewHolder_ViewBinding(TradeRecordsAdapter.TradeRecordViewHolder target,
                                                                 View source) {
        this.target = target;

        // Lookups run in field order, so an error names the first field whose view was not found.
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        target.tvTradeDate = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tvTradeDate'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvRepaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_repayment_status, "field 'tvRepaymentStatus'",
                TextView.class);
    }

    @Override
    public void unbind() {
        TradeRecordsAdapter.TradeRecordViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call throws at the check above and
        // does not touch the holder again.
        this.target = null;

        target.tvBankCard = null;
        target.tvTradeDate = null;
        target.tvOrderStatus = null;
        target.tvAmount = null;
        target.tvRepaymentStatus = null;
    }
}
