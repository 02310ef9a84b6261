/*
 * Displays loan products in a RecyclerView. setProducts replaces the adapter's own list and
 * refreshes every row, and each row shows a description, amount and button label. A tap on the
 * loan button goes to the registered click listener with the position and product, then to
 * SensorsDataAutoTrackHelper.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.response.BraavosProductListResponse;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;
import java.util.List;

public class BraavosProductAdapter extends RecyclerView.Adapter<BraavosProductAdapter.BraavosProductViewHolder>{
    private LayoutInflater inflater;
    /**
     * List owned by the adapter; setProducts copies elements into it, so later changes to the
     * caller's list only show after the next setProducts call.
     */
    private List<BraavosProductListResponse.BraavosProduct> products = new ArrayList<>();

    private OnItemClickListener<BraavosProductListResponse.BraavosProduct> itemClickListener;

    public BraavosProductAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BraavosProductAdapter.BraavosProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row keeps its XML layout params while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_cash_loan_product, parent, false);
        return new BraavosProductAdapter.BraavosProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BraavosProductAdapter.BraavosProductViewHolder holder, final int position) {
        final BraavosProductListResponse.BraavosProduct product = products.get(position);
        holder.tvDesc.setText(product.desc);
        holder.tvAmount.setText(product.amount);
        holder.btnLoan.setText(product.buttonDisplayText);
        holder.btnLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Called without a null check, so a listener must be registered before any loan
                // button is tapped.
                itemClickListener.onItemClick(v, position, product);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<BraavosProductListResponse.BraavosProduct> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setProducts(List<BraavosProductListResponse.BraavosProduct> list) {
        // Clears first and then adds, so an empty list empties the adapter. A null list throws
        // from addAll after the old items are already gone.
        products.clear();
        products.addAll(list);
        // Full refresh: every visible row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class BraavosProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.btn_loan)
        Button btnLoan;

        public BraavosProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
