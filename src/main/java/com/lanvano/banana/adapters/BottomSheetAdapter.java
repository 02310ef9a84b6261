/*
 * Shows a list of strings in a RecyclerView, one text row each. Taps are reported through an
 * optional item click listener, which receives the row position and string. Each click is then
 * passed to SensorsDataAutoTrackHelper whether or not a listener is set. A null list counts as
 * zero items and makes getItem return null.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.SheetViewHolder> {
    private List<String> items;

    private LayoutInflater inflater;

    private OnItemClickListener<String> itemClickListener;

    public BottomSheetAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Returns null when no list was given; otherwise the list throws for positions outside its
     * bounds.
     */
    public String getItem (int position) {
        if (items == null) return null;
        return items.get(position);
    }

    @Override
    public SheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params on the row's root in XML are not
        // applied.
        View view = inflater.inflate(R.layout.layout_item_bottom_sheet, null);
        return new SheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SheetViewHolder holder, final int position) {
        final String item = items.get(position);
        holder.tvSheetItem.setText(item);
        // A new listener is set on every bind, replacing the one from the row's previous item.
        // Position and item are captured at bind time, so a list changed without rebinding reports
        // the old values.
        holder.tvSheetItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnItemClickListener (OnItemClickListener<String> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class SheetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sheet_item)
        TextView tvSheetItem;
        SheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
