/*
 * Shows a list of OrderConfirmInfoItem rows. Each row has a title and content, styled by the
 * item's effect. An icon appears when the item has tips and opens a dialog with them. A content
 * click is forwarded to the item click listener. setItems copies rows into the adapter's own list,
 * and each bind reads the item for its position from that list. Holders get their three views from
 * Butter Knife.
 */
package com.lanvano.banana.modules.loan;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.OrderConfirmInfoEffectEnum;
import com.lanvano.generalloanlib.models.OrderConfirmInfoItem;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.autotrack.TrackDataApi;

import java.util.ArrayList;
import java.util.List;

public class LoanConfirmInfoAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own copy. Changes to the list passed to setItems do not show until setItems is
     * called again.
     */
    private List<OrderConfirmInfoItem> items = new ArrayList<>();

    private Context context;
    private OnItemClickListener<OrderConfirmInfoItem> itemClickListener;

    public LoanConfirmInfoAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<OrderConfirmInfoItem> data) {
        // Null is ignored and the current rows stay. An empty list clears the rows.
        if (data != null) {
            this.items.clear();
            this.items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException from the list.
     */
    public OrderConfirmInfoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_loan_confirm_detail, parent, false);
        return new LoanConfirmInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderConfirmInfoItem item = items.get(position);
        LoanConfirmInfoViewHolder viewHolder = (LoanConfirmInfoViewHolder) holder;
        OrderConfirmInfoEffectEnum effectEnum = OrderConfirmInfoEffectEnum.fromName(item.effect);
        // BOLD and BOLD_ENLIGHTEN style rows the same way, with bold dark text at 15dp, while the
        // default is plain dark text at 14dp. ENLIGHTEN changes only the content colour, so the
        // title colour, bold and size keep whatever this recycled holder last had.
        switch (effectEnum) {
            case BOLD:
                viewHolder.tvTitle.getPaint().setFakeBoldText(true);
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_242533));

                viewHolder.tvContent.getPaint().setFakeBoldText(true);
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_242533));

                // Sizes in dip do not follow the user's font scale.
                viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                viewHolder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case ENLIGHTEN:
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_339900));
                break;
            case BOLD_ENLIGHTEN:
                viewHolder.tvTitle.getPaint().setFakeBoldText(true);
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_242533));

                viewHolder.tvContent.getPaint().setFakeBoldText(true);
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_242533));

                viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                viewHolder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            default:
                viewHolder.tvTitle.getPaint().setFakeBoldText(false);
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_242533));

                viewHolder.tvContent.getPaint().setFakeBoldText(false);
                viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_242533));

                viewHolder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                viewHolder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                break;
        }

        // If HTML parsing throws, both views fall back to the raw strings.
        try {
            viewHolder.tvTitle.setText(Html.fromHtml(item.label));
            viewHolder.tvContent.setText(Html.fromHtml(item.content));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.tvTitle.setText(item.label);
            viewHolder.tvContent.setText(item.content);
        }

        // Empty or null tips hide the icon. The old click listener stays attached, but the hidden
        // icon receives no clicks.
        if (TextUtils.isEmpty(item.comprehensiveTips)) {
            viewHolder.ivMore.setVisibility(View.GONE);
        } else {
            viewHolder.ivMore.setVisibility(View.VISIBLE);
            viewHolder.ivMore.setOnClickListener(view -> {
                // Builds a dialog holding this item's tips with one positive button. Clicks on
                // that button are tracked.
                YqdDialog dialog = new YqdDialog.Builder(context, R.style.CommonAlertDialog)
                        .setMessage(item.comprehensiveTips)
                        .setId("dialog_loan_confirm_item_tip")
                        .setPositiveButton2("我知道了", (dialog1, which) -> {
                            SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                            AutoTrackHelper.trackViewOnClick(dialog1, which);
                        })
                        .create();
                // The same id given to the builder is registered with the tracking API for this
                // dialog.
                TrackDataApi.getInstance().setViewID(dialog, "dialog_loan_confirm_item_tip");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AutoTrackHelper.trackViewOnClick(view);
            });
        }

        // The down arrow is drawn right of the content only for these two dialog types. Other rows
        // clear it, because a recycled holder may still show it.
        if ("COMPREHENSIVE".equals(item.dialogType) || "NEW_COMPREHENSIVE".equals(item.dialogType)) {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, context.getResources().getDrawable(R.drawable.ic_arrow_down), null);
        } else {
            viewHolder.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The position is captured at bind time and stays correct because every data change calls
        // notifyDataSetChanged. Every row forwards content clicks, not only the rows that show the
        // arrow.
        viewHolder.tvContent.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position, item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(OnItemClickListener<OrderConfirmInfoItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class LoanConfirmInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        public LoanConfirmInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
