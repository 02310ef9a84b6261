/*
 * Shows label and content rows on a repayment confirmation screen, and styles each row by its
 * effect value. setItems copies the given rows into the adapter's own list and clearItems empties
 * it; both then refresh the whole list. onBindViewHolder reads rows by position from that copy.
 * Rows whose effect is ENLIGHTEN or BOLD_ENLIGHTEN make their content text clickable and pass
 * clicks to the listener set through setOnItemClickListener. That listener is read when a click
 * happens, so it can be set before or after rows are bound.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.OrderConfirmInfoEffectEnum;
import com.lanvano.generalloanlib.models.OrderConfirmInfoItem;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;
import java.util.List;

public class RepaymentConfirmInfoAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list and copies the caller's rows into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<OrderConfirmInfoItem> items = new ArrayList<>();
    private Context context;

    public RepaymentConfirmInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and keeps the current rows; an empty list clears them.
     */
    public void setItems(List<OrderConfirmInfoItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Read when a click happens, not when a row is bound, so replacing it also affects rows
     * already on screen.
     */
    private OnItemClickListener<OrderConfirmInfoItem> itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not checked.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cash_loan_confirm_repay_item, parent, false);
        return new LoanConfirmInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderConfirmInfoItem item = items.get(position);
        LoanConfirmInfoViewHolder viewHolder = (LoanConfirmInfoViewHolder) holder;
        viewHolder.tvTitle.setText(item.label);
        viewHolder.tvContent.setText(item.content);
        // Removes any listener left from an earlier row on this recycled holder; only the
        // clickable cases below set a new one.
        viewHolder.tvContent.setOnClickListener(null);
        // The effect string is mapped to an enum; any value other than the three named cases goes
        // to default, which turns fake bold off and sets the plain colours.
        switch (OrderConfirmInfoEffectEnum.fromName(item.effect)) {
            case BOLD:
                //粗体
                viewHolder.tvTitle.getPaint().setFakeBoldText(true);
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.light_grey102));
                viewHolder.tvContent.getPaint().setFakeBoldText(true);
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.light_grey102));
                // The size is in dip, so 15 scales with screen density.
                viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                viewHolder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                break;
            case ENLIGHTEN:
                //绿色,字体可点击
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_339900));
                viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @NonDataTrack
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // getAdapterPosition is read when the click happens, so the index
                            // follows the row if rows moved after binding; item is the row
                            // captured when it was bound.
                            itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), item);
                        }
                    }
                });
                break;
            case BOLD_ENLIGHTEN:
                //粗体,字体可点击
                viewHolder.tvTitle.getPaint().setFakeBoldText(true);
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.light_grey102));
                viewHolder.tvContent.getPaint().setFakeBoldText(true);
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_339900));
                viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                viewHolder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @NonDataTrack
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), item);
                        }
                    }
                });
                break;
            default:
                viewHolder.tvTitle.getPaint().setFakeBoldText(false);
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
                viewHolder.tvContent.getPaint().setFakeBoldText(false);
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.light_grey130));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<OrderConfirmInfoItem> listener) {
        itemClickListener = listener;
    }

    /**
     * Reads from the adapter's own copy; position must be in 0..getItemCount()-1, or List.get
     * throws.
     */
    public OrderConfirmInfoItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public class LoanConfirmInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        LoanConfirmInfoViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and tvContent here, so they are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
