/*
 * Shows loan amount ranges as tappable rows and tracks one selected row. Each bind sets the range
 * text and shows the selected icon only on the row at selectedPosition. Tapping a row stores its
 * adapter position and asks for every row to be rebound. The tap then passes the position and that
 * row's range to the optional listener before recording the click with the Sensors analytics
 * helper. The list comes once from the constructor and must be non-null for counting and binding.
 */
package com.lanvano.generalloanlib.widgets.adapter.adapterImpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.models.LoanAmountRangeInfo;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.List;

public class LoanAmountRangeAdapter extends RecyclerView.Adapter<LoanAmountRangeAdapter.LoanAmountRangeViewHolder> {

    private Context context;
    private List<LoanAmountRangeInfo> items;
    private OnItemClickListener<LoanAmountRangeInfo> itemClickListener;
    /**
     * The one range whose icon shows; none until a row is tapped.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public LoanAmountRangeAdapter(Context context, List<LoanAmountRangeInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Guards only against a null list; an out-of-range position still throws from List.get.
     */
    public LoanAmountRangeInfo getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(LoanAmountRangeViewHolder holder, int position) {
        // The list must be non-null here; unlike getItem, there is no guard.
        LoanAmountRangeInfo loanAmountRangeInfo = items.get(position);
        // Set on every bind, so a reused holder shows the icon only for the selected range.
        holder.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.rangeText.setText(loanAmountRangeInfo.loanAmountRange);
        holder.rangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The rows are rebound, so the previously selected one loses its icon.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                // Shows the icon on the tapped row at once, instead of waiting for the rebind
                // requested just above.
                holder.selectedIcon.setVisibility(View.VISIBLE);
                if (itemClickListener != null) {
                    // The item sent is the one captured at bind time, while the position is read
                    // at click time.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), loanAmountRangeInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public LoanAmountRangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_yqd_loan_amount_range_item, parent, false);
        return new LoanAmountRangeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<LoanAmountRangeInfo> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException when the adapter was built with a null list.
        return items.size();
    }

    class LoanAmountRangeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor and reused on every bind of this holder.
         */
        LinearLayout rangeLayout;
        ImageView selectedIcon;
        TextView rangeText;

        LoanAmountRangeViewHolder(View itemView) {
            super(itemView);
            rangeLayout = itemView.findViewById(R.id.ll_loan_amount_range);
            selectedIcon = itemView.findViewById(R.id.iv_range_selected);
            rangeText = itemView.findViewById(R.id.tv_range);
        }
    }
}
