/*
 * Feeds a RecyclerView with LoanBankCard entries, one BankCardView per row. onCreateViewHolder
 * builds a bare BankCardView from the stored context. onBindViewHolder fills that view from the
 * card at the given position and attaches a click handler. The handler passes the view, the
 * holder's current adapter position and the card to the listener set through setItemClickListener,
 * then reports the click to the Sensors Data tracker. The list is stored as the reference handed
 * to the constructor, so the caller's later changes to it show up at the next bind.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvano.banana.common.widgets.BankCardView;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.YqdBank;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.List;

/**
 * <pre>
 *     desc   : 还款-已绑定银行卡 Adapter
 * </pre>
 * */

public class RepayBankCardListAdapter extends RecyclerView.Adapter<RepayBankCardListAdapter.BankCardViewHolder>{


    /**
     * Same list object the caller passed in; positions given by RecyclerView index straight into
     * it.
     */
    private List<LoanBankCard> cards;
    private Context context;

    public RepayBankCardListAdapter(Context context, List<LoanBankCard> cards){
        this.context = context;
        this.cards = cards;
    }

    /**
     * Returns null when no list was supplied; otherwise an out-of-range position throws from
     * List.get.
     */
    public LoanBankCard getItem(int position){
        return cards == null ? null : cards.get(position);
    }

    @Override
    public void onBindViewHolder(final BankCardViewHolder holder, int position) {
        // Kept final so the click handler below reports the card bound at this moment, even though
        // the holder is recycled later.
        final LoanBankCard card = cards.get(position);
        ((BankCardView)holder.itemView).bindCard(
                card.bankLogoUrl,
                card.bankName,
                card.maskedAccountNumber,
                YqdBank.fromId(card.bankCode),
                card.bankAccountType,
                true,
                null,
                card.bankCardUseType);

        // A new listener is set on every bind, replacing the one from the holder's previous row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects inserts or removals
                    // made after binding, unlike the position argument.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), card);
                }
                // Runs whether or not a listener is set, so every row click is tracked.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view must be a BankCardView because onBindViewHolder casts itemView to it.
        return new BankCardViewHolder(new BankCardView(context));
    }

    /**
     * Null until setItemClickListener is called; clicks before then are only tracked, not
     * forwarded.
     */
    private OnItemClickListener<LoanBankCard> itemClickListener = null;

    public void setItemClickListener(OnItemClickListener<LoanBankCard> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {

        BankCardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
