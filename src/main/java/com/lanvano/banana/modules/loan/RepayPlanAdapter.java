/*
 * Shows order-confirmation items as rows of up to three text fields; each field is hidden when its
 * text is empty and is otherwise coloured at its highlight substrings. The adapter owns its item
 * list, which setItems replaces wholesale before a full rebind. onBindViewHolder picks row styling
 * from the item's effect name. Rows with ENLIGHTEN or BOLD_ENLIGHTEN get clickable content text,
 * which passes the item and its current position to the listener given to setItemClickListener.
 */
package com.lanvano.banana.modules.loan;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;
import java.util.List;

public class RepayPlanAdapter extends RecyclerView.Adapter<RepayPlanAdapter.RepayPlanViewHolder> {

    /**
     * Used for colour lookups in every bind and for the fallback highlight colour.
     */
    private Context context;
    private final LayoutInflater layoutInflater;
    private OnItemClickListener<OrderConfirmInfoItem> itemClickListener;

    /**
     * Owned by the adapter: setItems copies the caller's elements in, so later changes to the
     * caller's list are not shown until setItems is called again.
     */
    private List<OrderConfirmInfoItem> items = new ArrayList<>();

    public RepayPlanAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    class RepayPlanViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_middle)
        TextView tvMiddle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public RepayPlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }




    @Override
    public RepayPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row layout params from it.
        return new RepayPlanViewHolder(layoutInflater.inflate(R.layout.item_loan_confirm_repay_plan,parent,false));
    }

    public void setItemClickListener(OnItemClickListener<OrderConfirmInfoItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Parses the colour string, and any parse failure (null, empty or unknown text) falls back to
     * the c_fa5757 resource. The parsed or fallback colour is applied to every match of the
     * highlight strings in content, without bold.
     */
    private void setHighlightText(TextView textView, String content, List<String> highlightText, String hlColorStr) {
        int hlColor;
        try {
            hlColor = Color.parseColor(hlColorStr);
        } catch (Exception e) {
            hlColor = ContextCompat.getColor(context, R.color.c_fa5757);
        }
        textView.setText(SpannableUtils.colorMatchesNoBold(content, highlightText, hlColor));
    }


    /**
     * Out-of-range positions throw from List.get rather than returning null.
     */
    public OrderConfirmInfoItem getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RepayPlanViewHolder holder, int position) {
        final OrderConfirmInfoItem item = items.get(position);

        // TextUtils.isEmpty treats both null and "" as empty, so a missing label hides the title
        // row.
        if (TextUtils.isEmpty(item.label)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            setHighlightText(holder.tvTitle, item.label, item.labelHighLightTexts, item.labelHighLightTextColor);
        }
        if (TextUtils.isEmpty(item.date)) {
            holder.tvMiddle.setVisibility(View.GONE);
        } else {
            holder.tvMiddle.setVisibility(View.VISIBLE);
            setHighlightText(holder.tvMiddle, item.date, item.dateHighLightTexts, item.dateHighLightTextColor);
        }
        if (TextUtils.isEmpty(item.content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            setHighlightText(holder.tvContent, item.content, item.contentHighLightTexts, item.contentHighLightTextColor);
        }
        // Any effect value other than the three named cases falls to the default branch.
        OrderConfirmInfoEffectEnum effectEnum = OrderConfirmInfoEffectEnum.fromName(item.effect);
        // Holders are recycled, so a holder last bound to a clickable row would keep its listener
        // without this reset.
        holder.tvContent.setOnClickListener(null);
        holder.tvContent.setClickable(false);
        switch (effectEnum) {
            case BOLD:
                holder.tvTitle.getPaint().setFakeBoldText(true);
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                holder.tvContent.getPaint().setFakeBoldText(true);
                holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                // These sizes are in dp and do not follow the user's font scale, unlike the plain
                // setTextSize calls below, which use sp.
                holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                holder.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                break;
            case ENLIGHTEN:
                holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                holder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @NonDataTrack
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The position is read at click time so that it reflects the row's
                            // current place in the list rather than its place at bind time.
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                        }
                        // Analytics is reported after the listener, and on every click even when
                        // no listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case BOLD_ENLIGHTEN:
                holder.tvTitle.getPaint().setFakeBoldText(true);
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                holder.tvContent.getPaint().setFakeBoldText(true);
                holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                // setTextSize(float) uses sp units, so these sizes scale with the system font
                // size.
                holder.tvTitle.setTextSize(15);
                holder.tvContent.setTextSize(15);
                holder.tvContent.setOnClickListener(new View.OnClickListener() {
                    @NonDataTrack
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            default:
                // 默认情况（或未知）
                holder.tvTitle.getPaint().setFakeBoldText(false);
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                holder.tvContent.getPaint().setFakeBoldText(false);
                holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.c_333333));
                // Only the content size is reset here; the title keeps whatever size an earlier
                // bind of this holder gave it.
                holder.tvContent.setTextSize(13);
                break;
        }
    }

    /**
     * A null list is ignored and keeps the current rows; an empty list clears all rows and still
     * triggers a rebind.
     */
    public void setItems(List<OrderConfirmInfoItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
