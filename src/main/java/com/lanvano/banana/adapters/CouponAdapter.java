/*
 * Shows a list of coupons in a RecyclerView, with an optional divider row inserted at one adapter
 * position. Positions before the divider map straight to list indices and show usable coupons with
 * a click handler. Positions after it map to the index one lower and show greyed coupons that
 * cannot be clicked. getItemViewType, getItemCount and onBindViewHolder all read
 * dividingLinePosition, which is set only in the constructor. Taps on a usable row or on the rule
 * icon go to the listener from setClickListener, which may be null.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.banana.models.CouponItemInfo;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CouponItemInfo> coupons = new ArrayList<>();
    private LayoutInflater inflater;

    private CouponClickListener clickListener;

    private static final int VIEW_TYPE_DIVIDING_LINE = 1;
    private static final int VIEW_TYPE_COUPON = 2;

    /**
     * -1 means there is no divider; any other value is the adapter position of the divider row,
     * and every later coupon shifts down by one.
     */
    private int dividingLinePosition = -1;

    public CouponAdapter(Context context, List<CouponItemInfo> coupons, int dividingLinePosition) {
        this.context = context;
        this.coupons = coupons;
        this.dividingLinePosition = dividingLinePosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == dividingLinePosition) {
            return VIEW_TYPE_DIVIDING_LINE;
        }
        return VIEW_TYPE_COUPON;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DIVIDING_LINE) {
            View view = inflater.inflate(R.layout.layout_yqd_coupon_dividing_line, parent, false);
            return new CouponDividingLineViewHolder(view);
        }
        if (viewType == VIEW_TYPE_COUPON) {
            View view = inflater.inflate(R.layout.layout_coupon_item, parent, false);
            return new CouponViewHolder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        Logger.getInstance().log("No current coupon view type:" + viewType);
        return null;
    }

    @Override
    public int getItemCount() {
        if (dividingLinePosition == -1) {
            return coupons.size();
        } else {
            // The divider adds a row only when its position falls inside the list. With 5 coupons
            // and the divider at 3, the count is 6: coupons 0-2, the divider, then coupons 3-4.
            // With the divider at 5 or beyond, the count stays 5 and no divider row appears.
            if (dividingLinePosition < coupons.size()) {
                return coupons.size() + 1;
            } else {
                return coupons.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        if (h instanceof CouponViewHolder) {
            CouponViewHolder holder = (CouponViewHolder)h;
            CouponItemInfo couponItem;
            //根据dividingLinePosition来判断是否显示可用或者不可用的卡券
            if (dividingLinePosition != -1 && position >= dividingLinePosition) {
                couponItem = coupons.get(position - 1);
                // The listener is cleared because a recycled holder may still carry one from a
                // usable coupon.
                holder.llCouponItem.setOnClickListener(null);
                holder.tvCouponStatus.setText("待激活");
                holder.tvCouponStatus.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff));
                holder.tvCouponStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey102));
                // Greying overwrites the layout's text colours. The usable branch restores them
                // from the holder's saved ColorStateLists; otherwise a holder recycled from a
                // greyed row would stay grey.
                holder.tvCouponCut.setTextColor(ContextCompat.getColor(context, R.color.light_grey108));
                holder.tvCouponName.setTextColor(ContextCompat.getColor(context, R.color.light_grey108));
                holder.tvCouponTitle.setTextColor(ContextCompat.getColor(context, R.color.light_grey108));
                holder.tvCouponRule.setTextColor(ContextCompat.getColor(context, R.color.light_grey108));
                holder.tvTimeValid.setTextColor(ContextCompat.getColor(context, R.color.light_grey108));
            } else {
                // Without a divider, or before it, the adapter position is the list index.
                final CouponItemInfo availableCoupon = coupons.get(position);
                couponItem = availableCoupon;
                holder.llCouponItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // getAdapterPosition is read at tap time, so it reflects later moves
                            // of the row, while availableCoupon is the coupon captured at bind
                            // time.
                            clickListener.onCouponItemClick(holder.getAdapterPosition(), availableCoupon);
                        }
                    }
                });
                holder.tvCouponStatus.setText("立即使用");
                holder.tvCouponStatus.setTextColor(ContextCompat.getColor(context, R.color.red112));
                holder.tvCouponStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow104));
                holder.tvCouponCut.setTextColor(holder.cutColors);
                holder.tvCouponName.setTextColor(holder.nameColors);
                holder.tvCouponTitle.setTextColor(holder.titleColors);
                holder.tvCouponRule.setTextColor(holder.ruleColors);
                holder.tvTimeValid.setTextColor(holder.timeValidColors);
            }
            // Any divider setting, even one past the list end, switches every row to show the cut
            // amount; with -1 every row shows increaseAmount. template, ruleDetail and the chosen
            // amount must be non-null, since toString is called on the amount.
            if (dividingLinePosition != -1){
                holder.tvCouponCut.setText(String.format("%s", couponItem.template.ruleDetail.cut.toString()));
            }else{
                holder.tvCouponCut.setText(String.format("%s", couponItem.template.ruleDetail.increaseAmount.toString()));
            }
            holder.tvCouponName.setText(couponItem.template.typeName);
            holder.tvCouponTitle.setText(couponItem.title);
            // An empty rule tip clears the text left by the previous coupon bound to this row.
            if (!TextUtils.isEmpty(couponItem.template.ruleTip)) {
                holder.tvCouponRule.setText(couponItem.template.ruleTip);
            } else {
                holder.tvCouponRule.setText("");
            }
            // Validity shows as the start and end dates joined by a hyphen, each formatted by
            // BaseUtils.formatDate.
            holder.tvTimeValid.setText(String.format("%s-%s", BaseUtils.formatDate(couponItem.timeValidStart), BaseUtils.formatDate(couponItem.timeValidEnd)));

            // The rule icon is wired on every coupon row, usable or greyed, and its callback
            // carries no position or coupon.
            holder.ivRuleDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.onRuleDescriptionClick();
                    }
                }
            });
        }
    }

    public void setClickListener(CouponClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Holds only the divider layout; onBindViewHolder does nothing for it.
     */
    private class CouponDividingLineViewHolder extends RecyclerView.ViewHolder {

        private CouponDividingLineViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_coupon_item)
        LinearLayout llCouponItem;
        @BindView(R.id.tv_coupon_cut)
        TextView tvCouponCut;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_title)
        TextView tvCouponTitle;
        @BindView(R.id.tv_coupon_rule)
        TextView tvCouponRule;
        @BindView(R.id.tv_time_valid)
        TextView tvTimeValid;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;
        @BindView(R.id.iv_rule_description)
        ImageView ivRuleDescription;

        /**
         * Text colours from the inflated layout, captured before any bind changes them, so usable
         * rows can be reset after the holder has shown a greyed coupon.
         */
        private final ColorStateList cutColors;
        private final ColorStateList nameColors;
        private final ColorStateList titleColors;
        private final ColorStateList ruleColors;
        private final ColorStateList timeValidColors;

        private CouponViewHolder(View itemView) {
            super(itemView);
            // bind must run before the colour reads below, since it assigns the TextView fields
            // they use.
            ButterKnife.bind(this, itemView);
            cutColors = tvCouponCut.getTextColors();
            nameColors = tvCouponName.getTextColors();
            titleColors = tvCouponTitle.getTextColors();
            ruleColors = tvCouponRule.getTextColors();
            timeValidColors = tvTimeValid.getTextColors();
        }
    }

    /**
     * onCouponItemClick fires only for rows before the divider, or for every row when there is
     * none.
     */
    public interface CouponClickListener {
        void onCouponItemClick(int position, CouponItemInfo couponItem);

        void onRuleDescriptionClick();
    }
}
