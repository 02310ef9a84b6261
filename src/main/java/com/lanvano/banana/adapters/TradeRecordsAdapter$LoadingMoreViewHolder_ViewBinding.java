/*
 * Looks up the required ll_loading view in the loading-more footer layout, stores it in a
 * TradeRecordsAdapter.LoadingMoreViewHolder, and clears that field on unbind.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class TradeRecordsAdapter$LoadingMoreViewHolder_ViewBinding implements Unbinder {
    private TradeRecordsAdapter.LoadingMoreViewHolder target;

    public TradeRecordsAdapter$LoadingMoreViewHolder_ViewBinding(TradeRecordsAdapter.LoadingMoreViewHolder target,
                                                                 View source) {
        this.target = target;
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TradeRecordsAdapter.LoadingMoreViewHolder target = this.target;
        // A repeated unbind finds target already cleared and throws, so each binding can be
        // unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llLoading = null;
    }
}
