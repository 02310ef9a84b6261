/*
 * A generic RecyclerView adapter base in which every row inflates the one layout given to the
 * constructor into a BaseViewHolder, and subclasses fill it in bindData. On each bind it looks up
 * the item by position, gets null when there is no list or the position is out of range, and
 * installs a click handler. That handler reports the holder's current position and item to the
 * optional listener and records the click with the Sensors analytics helper. Only then is bindData
 * called. setItems swaps the list without notifying the RecyclerView.
 */
package com.lanvano.generalloanlib.widgets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.List;

/**
 * onCreateViewHolder only ever builds plain BaseViewHolder instances, which onBindViewHolder hands
 * to bindData as H.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    private int layoutId;
    protected List<T> items;

    private OnItemClickListener<T> itemClickListener;

    public BaseAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    };

    public BaseAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * Called from onBindViewHolder after the click handler is set; t is null when getItem finds
     * nothing at that position.
     */
    protected abstract void bindData(H baseViewHolder, T t, int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        // Returns null instead of throwing, e.g. position 3 on a 3-item list, a negative position,
        // or no list at all.
        if (items == null || position >= items.size() || position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        T object = getItem(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reads the position at click time, not the bound one, so the item follows
                    // later moves; a holder with no position gives -1, and getItem returns null.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bindData((H) holder, object, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
