/*
 * Binds one LoanProductItem into a row of the layout passed to the constructor, looking up each
 * view by id through BaseViewHolder. That layout must therefore contain every id used in bindData.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.widgets.adapter.BaseAdapter;
import com.lanvano.generalloanlib.widgets.adapter.BaseViewHolder;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

public class RecommendProductAdapter extends BaseAdapter<LoanProductItem, BaseViewHolder> {

    public RecommendProductAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    protected void bindData(BaseViewHolder holder, LoanProductItem item, int position) {
        ImageView ivIcon = holder.getImageView(R.id.iv_icon);
        TextView tvName = holder.getTextView(R.id.tv_name);
        TextView tvAmount = holder.getTextView(R.id.tv_amount);
        TextView tvInterest = holder.getTextView(R.id.tv_interest);
        TextView tvDateRange = holder.getTextView(R.id.tv_date_range);
        View ivDivider = holder.getView(R.id.divider);
        // Only position 0 hides the divider; the else branch shows it again at any other position.
        if (position == 0) {
            ivDivider.setVisibility(View.GONE);
        } else {
            ivDivider.setVisibility(View.VISIBLE);
        }

        // Loaded even when imageUrl is empty, whereas HomeSuggestedProductsAdapter hides the icon
        // in that case; context here is the field inherited from BaseAdapter.
        Imager.getLoader().loadImage(context, item.imageUrl ,  ivIcon );

        tvName.setText(item.name);
        tvAmount.setText(String.format("¥%s ~ %s", item.minAmount, item.maxAmount));
        tvDateRange.setText(item.dateRange);
        tvInterest.setText(item.interestDesc);

    }


}
