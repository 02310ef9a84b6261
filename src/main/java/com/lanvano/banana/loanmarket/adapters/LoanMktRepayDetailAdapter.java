/*
 * Shows a list of label/value rows in a RecyclerView. setItems copies the given options into the
 * adapter's own list and triggers a full refresh. onCreateViewHolder inflates one row layout per
 * holder, and onBindViewHolder writes the option at each position into the row's title and content
 * views.
 */
package com.lanvano.banana.loanmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LoanMktRepayDetailAdapter extends RecyclerView.Adapter<LoanMktRepayDetailAdapter.ViewHolder> {

    /**
     * The field is only cleared and refilled, never reassigned, so later adds or removes on the
     * list passed to setItems do not reach the adapter after the copy.
     */
    private List<CommonOption> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener<CommonOption> listener;

    public LoanMktRepayDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_cash_loan_confirm_repay_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CommonOption item =items.get(i);
        viewHolder.tvTitle.setText(item.label);
        viewHolder.tvContent.setText(item.value);
    }

    public void setItems(List<CommonOption> items) {
        // A null argument is ignored and leaves the current rows shown, while an empty list clears
        // them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public CommonOption getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<CommonOption> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvTitle and tvContent through the matching binding class, which throws if
            // either id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
