/*
 * Holds typed references to the views of layout_repayable_bottom: a RelativeLayout root with one
 * checkbox, one LinearLayout and four TextViews, each kept in a final field. Callers either
 * inflate, which builds the tree and passes its root to bind, or call bind on a tree they already
 * hold. bind looks up each child in a fixed order and stops at the first one absent, throwing with
 * that id's resource name; otherwise every field points into that one tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutRepayableBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbSelectAll;

    @NonNull
    public final LinearLayout llDashboard;

    @NonNull
    public final TextView tvProcessingInfo;

    @NonNull
    public final TextView tvRepay;

    @NonNull
    public final TextView tvRepayAmount;

    @NonNull
    public final TextView tvRepayOffline;

    /**
     * Private, so bind is the only way to get an instance, and only after every child was found.
     */
    private LayoutRepayableBottomBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox cbSelectAll,
            @NonNull LinearLayout llDashboard, @NonNull TextView tvProcessingInfo, @NonNull TextView tvRepay,
            @NonNull TextView tvRepayAmount, @NonNull TextView tvRepayOffline) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.llDashboard = llDashboard;
        this.tvProcessingInfo = tvProcessingInfo;
        this.tvRepay = tvRepay;
        this.tvRepayAmount = tvRepayAmount;
        this.tvRepayOffline = tvRepayOffline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRepayableBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRepayableBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while returning the inflated root itself; attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.layout_repayable_bottom, parent, false);
        // With attachToParent true, parent must be non-null or addView throws; the one-argument
        // inflate passes null and false, so it never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRepayableBottomBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        // Lookups run in field order, so the first absent id wins: if both ll_dashboard and
        // tv_repay are missing, the message names ll_dashboard. Any new break must come after an
        // assignment to id, because the code after the block reads id and Java requires it
        // definitely assigned there.
        missingId: {
            id = R.id.cb_select_all;
            // findChildViewById searches below the root, not the root itself, and yields null when
            // no view has the id.
            AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.ll_dashboard;
            LinearLayout llDashboard = ViewBindings.findChildViewById(rootView, id);
            if (llDashboard == null) {
                break missingId;
            }

            id = R.id.tv_processing_info;
            TextView tvProcessingInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvProcessingInfo == null) {
                break missingId;
            }

            id = R.id.tv_repay;
            TextView tvRepay = ViewBindings.findChildViewById(rootView, id);
            if (tvRepay == null) {
                break missingId;
            }

            id = R.id.tv_repay_amount;
            TextView tvRepayAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayAmount == null) {
                break missingId;
            }

            id = R.id.tv_repay_offline;
            TextView tvRepayOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayOffline == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only
            // after all six children were found.
            return new LayoutRepayableBottomBinding((RelativeLayout) rootView, cbSelectAll, llDashboard,
                    tvProcessingInfo, tvRepay, tvRepayAmount, tvRepayOffline);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
