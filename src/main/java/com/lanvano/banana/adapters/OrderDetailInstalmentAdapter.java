/*
 * Shows the instalment plan lines of an order, each line holding up to three detail slots placed
 * left, center and right. setItems and clear replace the adapter's own copy and refresh the view.
 * onBindViewHolder maps the left, center and right details to tvTitle, tvContent and
 * tvContentRight and runs applyStyle on each one that is present. It also centers the middle text
 * when it stands alone. applyStyle sets text, colour, weight and size, and for some tip styles it
 * forwards clicks to clickListener with the tapped detail.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.InstalmentColorStyle;
import com.lanvano.generalloanlib.models.InstalmentEffect;
import com.lanvano.generalloanlib.models.InstalmentTipStyle;
import com.lanvano.generalloanlib.models.PlanInstalmentItemDetail;
import com.lanvano.generalloanlib.models.PlanInstalmentItemInfo;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailInstalmentAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Adapter-owned copy that is never null; setItems and clear are its only writers.
     */
    private List<PlanInstalmentItemInfo> items = new ArrayList<>();

    /**
     * Receives the row position and the PlanInstalmentItemDetail of the tapped slot; it may be
     * null, in which case clicks are only tracked.
     */
    private OnItemClickListener<PlanInstalmentItemDetail> clickListener;

    public OrderDetailInstalmentAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Null is ignored and keeps the current rows; an empty list empties the adapter, as clear
     * does.
     */
    public void setItems(List<PlanInstalmentItemInfo> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PlanInstalmentItemInfo detail = items.get(position);
        // The cast holds because onCreateViewHolder builds only LoanConfirmInfoViewHolder.
        LoanConfirmInfoViewHolder viewHolder = (LoanConfirmInfoViewHolder) holder;
        // 左边
        PlanInstalmentItemDetail leftExtra = detail.left;
        // A missing slot skips applyStyle, so its TextView is emptied instead.
        if (leftExtra != null ) {
            applyStyle(viewHolder.tvTitle, leftExtra, position);
        } else {
            viewHolder.tvTitle.setText("");
            // Removing the listener matters on recycled rows, which may still hold a handler from
            // a former item.
            viewHolder.tvTitle.setOnClickListener(null);
        }
        // 右边
        PlanInstalmentItemDetail rightExtra = detail.right;
        if (rightExtra!= null) {
            applyStyle(viewHolder.tvContentRight, rightExtra, position);
        } else {
            viewHolder.tvContentRight.setText("");
            viewHolder.tvContentRight.setOnClickListener(null);
        }
        // 中间
        PlanInstalmentItemDetail centerExtra = detail.center;
        if (centerExtra!= null) {
            applyStyle(viewHolder.tvContent, centerExtra, position);
        } else {
            viewHolder.tvContent.setText("");
            viewHolder.tvContent.setOnClickListener(null);
        }

        // 只有中间的时候 居中
        if (detail.left == null && detail.right == null) {
            // Fresh WRAP_CONTENT params centered in the parent replace the layout's own rules, so
            // a line with left and right null and center "Total" shows Total in the middle.
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.tvContent.setLayoutParams(relativeLayoutParams);
        } else if (viewHolder.tvContent.getLayoutParams() != viewHolder.contentParams) {
            viewHolder.tvContent.setLayoutParams(viewHolder.contentParams);
        }
    }

    /**
     * Styles one slot from its detail: content becomes the text, colorStyle supplies the colour
     * resource, effect chooses weight and size, and tipStyle decides whether the view responds to
     * clicks.
     */
    private void applyStyle(TextView textView, final PlanInstalmentItemDetail extra, final int position) {
        textView.setText(extra.content);
        //根据colorStyle 来显示颜色
        InstalmentColorStyle colorStyle = InstalmentColorStyle.fromName(extra.colorStyle);
        InstalmentEffect effect = InstalmentEffect.fromName(extra.effect);
        InstalmentTipStyle tipStyle = InstalmentTipStyle.fromName(extra.tipStyle);
        // UNKNOWN and NULL tip styles get no handler, and any earlier one is removed. The position passed is the one captured at
        // bind time.
        if (tipStyle != InstalmentTipStyle.UNKNOWN && tipStyle != InstalmentTipStyle.NULL) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @NonDataTrack
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position, extra);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            textView.setOnClickListener(null);
        }
        // BOLD and BOLD_ENLIGHTEN both give bold 15dp text, and any other effect gives normal 13dp
        // text. ENLIGHTEN sets only the colour, so weight and size stay as they were on this view.
        // Every branch applies colorStyle.textColor.
        switch (effect) {
            case BOLD:
                textView.getPaint().setFakeBoldText(true);//加粗
                textView.setTextColor(ContextCompat.getColor(context, colorStyle.textColor));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case ENLIGHTEN:
                textView.setTextColor(ContextCompat.getColor(context, colorStyle.textColor));
                break;
            case BOLD_ENLIGHTEN:
                textView.getPaint().setFakeBoldText(true);//加粗
                textView.setTextColor(ContextCompat.getColor(context, colorStyle.textColor));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            default:
                textView.getPaint().setFakeBoldText(false);//不加粗
                textView.setTextColor(ContextCompat.getColor(context, colorStyle.textColor));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, so getItemViewType is not overridden and viewType goes
        // unused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_order_detail_renbao_item, parent, false);
        return new LoanConfirmInfoViewHolder(itemView);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items, as List.get does.
     */
    public PlanInstalmentItemInfo getItem(int position) {
        return items.get(position);
    }

    public void setClickListener(OnItemClickListener<PlanInstalmentItemDetail> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LoanConfirmInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_content_right)
        TextView tvContentRight;

        /**
         * The layout params the inflated tvContent started with, kept so onBindViewHolder can undo
         * the centering applied to center-only lines.
         */
        final ViewGroup.LayoutParams contentParams;

        LoanConfirmInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read after ButterKnife.bind, since that call is what assigns tvContent.
            contentParams = tvContent.getLayoutParams();
        }
    }
}
