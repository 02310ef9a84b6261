/*
 * Finds the tab strip and the pager in the activity's window and assigns them to its fields,
 * throwing if either id is missing or the view has another type. unbind nulls both and throws if
 * called a second time.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;

public class BananaTradeRecordsActivity_ViewBinding implements Unbinder {
    private BananaTradeRecordsActivity target;

    public BananaTradeRecordsActivity_ViewBinding(BananaTradeRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * No click listeners are bound here, so unbind has only the two fields to clear.
     */
    public BananaTradeRecordsActivity_ViewBinding(BananaTradeRecordsActivity target, View source) {
        this.target = target;

        target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
        target.vpTradeRecords = Utils.findRequiredViewAsType(source, R.id.vp_trade_records, "field 'vpTradeRecords'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BananaTradeRecordsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tlTabs = null;
        target.vpTradeRecords = null;
    }
}
