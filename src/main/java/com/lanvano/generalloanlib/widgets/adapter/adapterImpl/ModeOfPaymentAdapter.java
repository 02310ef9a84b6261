/*
 * Lists payment modes on top of BaseAdapter, with the caller choosing the row layout. Each bind
 * writes the item's title, detail description and action text into three TextViews found through
 * the holder's cached lookup. The item list, click listener and analytics come from BaseAdapter,
 * and the count stays 0 until setItems is called.
 */
package com.lanvano.generalloanlib.widgets.adapter.adapterImpl;

import android.content.Context;
import android.widget.TextView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.models.RepayResultPayInfo;
import com.lanvano.generalloanlib.widgets.adapter.BaseAdapter;
import com.lanvano.generalloanlib.widgets.adapter.BaseViewHolder;

public class ModeOfPaymentAdapter extends BaseAdapter<RepayResultPayInfo, BaseViewHolder> {

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, RepayResultPayInfo o, int position) {
        // All three views come from the cached lookup, so only the first bind of a holder searches
        // its row.
        TextView title = baseViewHolder.getTextView(R.id.tv_mode_of_payment_title);
        TextView content = baseViewHolder.getTextView(R.id.tv_mode_of_payment_content);
        TextView modeOfPayment = baseViewHolder.getTextView(R.id.tv_mode_of_payment_action);
        title.setText(o.title);
        content.setText(o.detailDesc);
        modeOfPayment.setText(o.action);
    }

    public ModeOfPaymentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}
