/*
 * Holds typed references to the views of layout_repayable_orders_item, whose root is a
 * LinearLayout holding two ImageViews, a LinearLayout, a RelativeLayout and nine TextViews.
 * inflate builds the tree and hands its root to bind, which looks up each child in the order of
 * the fields and throws on the first one absent. rootLayout is not looked up: it is the root cast
 * to LinearLayout, so it and getRoot() return the same object. A returned binding thus has every
 * field non-null and all of them inside one tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutRepayableOrdersItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOverdueDesc;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout llRepayableInfo;

    /**
     * The same object as rootView, exposed publicly under a second name; getRoot() and this field
     * always agree.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout rlSection;

    @NonNull
    public final TextView tvExtraInfo;

    @NonNull
    public final TextView tvRemainingDays;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvRepayAmount;

    @NonNull
    public final TextView tvRepayTerm;

    @NonNull
    public final TextView tvRiskWarning;

    @NonNull
    public final TextView tvSectionDate;

    @NonNull
    public final TextView tvSectionMonthAmount;

    @NonNull
    public final TextView tvStatusDesc;

    /**
     * Private; bind is the only caller and passes the root twice, once as rootView and once as
     * rootLayout.
     */
    private LayoutRepayableOrdersItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOverdueDesc,
            @NonNull ImageView ivStatus, @NonNull LinearLayout llRepayableInfo, @NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout rlSection, @NonNull TextView tvExtraInfo, @NonNull TextView tvRemainingDays,
            @NonNull TextView tvRemark, @NonNull TextView tvRepayAmount, @NonNull TextView tvRepayTerm,
            @NonNull TextView tvRiskWarning, @NonNull TextView tvSectionDate,
            @NonNull TextView tvSectionMonthAmount, @NonNull TextView tvStatusDesc) {
        this.rootView = rootView;
        this.ivOverdueDesc = ivOverdueDesc;
        this.ivStatus = ivStatus;
        this.llRepayableInfo = llRepayableInfo;
        this.rootLayout = rootLayout;
        this.rlSection = rlSection;
        this.tvExtraInfo = tvExtraInfo;
        this.tvRemainingDays = tvRemainingDays;
        this.tvRemark = tvRemark;
        this.tvRepayAmount = tvRepayAmount;
        this.tvRepayTerm = tvRepayTerm;
        this.tvRiskWarning = tvRiskWarning;
        this.tvSectionDate = tvSectionDate;
        this.tvSectionMonthAmount = tvSectionMonthAmount;
        this.tvStatusDesc = tvStatusDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRepayableOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRepayableOrdersItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the root is attached below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_repayable_orders_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRepayableOrdersItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        // Thirteen lookups guard the constructor; for example, if tv_remark and tv_risk_warning
        // are both absent, the exception names tv_remark because it is checked first. A new break
        // must follow an assignment to id, since the code after the block reads id and Java
        // requires it definitely assigned there.
        missingId: {
            id = R.id.iv_overdue_desc;
            // findChildViewById skips the root and searches only its descendants, returning null
            // when no view carries the id.
            ImageView ivOverdueDesc = ViewBindings.findChildViewById(rootView, id);
            if (ivOverdueDesc == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ll_repayable_info;
            LinearLayout llRepayableInfo = ViewBindings.findChildViewById(rootView, id);
            if (llRepayableInfo == null) {
                break missingId;
            }

            // The root is taken directly instead of being searched for, since findChildViewById
            // never matches the root itself; this cast throws ClassCastException if the root is
            // not a LinearLayout, before the remaining lookups run.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.rl_section;
            RelativeLayout rlSection = ViewBindings.findChildViewById(rootView, id);
            if (rlSection == null) {
                break missingId;
            }

            id = R.id.tv_extra_info;
            TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraInfo == null) {
                break missingId;
            }

            id = R.id.tv_remaining_days;
            TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingDays == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_repay_amount;
            TextView tvRepayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayAmount == null) {
                break missingId;
            }

            id = R.id.tv_repay_term;
            TextView tvRepayTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayTerm == null) {
                break missingId;
            }

            id = R.id.tv_risk_warning;
            TextView tvRiskWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvRiskWarning == null) {
                break missingId;
            }

            id = R.id.tv_section_date;
            TextView tvSectionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionDate == null) {
                break missingId;
            }

            id = R.id.tv_section_month_amount;
            TextView tvSectionMonthAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionMonthAmount == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDesc == null) {
                break missingId;
            }

            // The root was already cast once for rootLayout, so this second cast cannot fail here.
            return new LayoutRepayableOrdersItemBinding((LinearLayout) rootView, ivOverdueDesc, ivStatus, llRepayableInfo,
                    rootLayout, rlSection, tvExtraInfo, tvRemainingDays, tvRemark, tvRepayAmount, tvRepayTerm,
                    tvRiskWarning, tvSectionDate, tvSectionMonthAmount, tvStatusDesc);
        }
        // Reached only by a break, with id holding the lookup that returned null; the message ends
        // with a name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
