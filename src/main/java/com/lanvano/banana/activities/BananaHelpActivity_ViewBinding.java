/*
 * Connects BananaHelpActivity to its layout. The constructor looks up the four annotated views and
 * assigns them to the activity's fields. It also attaches debounced click listeners that call
 * onCustomerServiceCallClicked and jumpToCustomService. unbind reverses all of this once.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaHelpActivity_ViewBinding implements Unbinder {
    private BananaHelpActivity target;

    /**
     * Kept so unbind can detach the listener from the phone row.
     */
    private View csTelRow;
    private View customServiceRow;

    @UiThread
    public BananaHelpActivity_ViewBinding(BananaHelpActivity activity) {
        // Without an explicit root, views are searched from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BananaHelpActivity_ViewBinding(final BananaHelpActivity activity, View source) {
        target = activity;
        // Each lookup throws with the quoted description if the view is absent or has the wrong
        // type.
        activity.tvWorkingDay = Utils.findRequiredViewAsType(source, R.id.tv_working_day, "field 'tvWorkingDay'", TextView.class);
        activity.tvHoliday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tvHoliday'", TextView.class);
        activity.tvCsTel = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_tel, "field 'tvCsTel'", TextView.class);
        // The phone row is fetched once and serves both as the rlCsTel field and as the click
        // target.
        View csTelView = Utils.findRequiredView(source, R.id.rl_customer_service_tel, "field 'rlCsTel' and method 'onCustomerServiceCallClicked'");
        activity.rlCsTel = Utils.castView(csTelView, R.id.rl_customer_service_tel, "field 'rlCsTel'", RelativeLayout.class);
        csTelRow = csTelView;
        // The debouncing listener ignores rapid repeat taps, so one tap dials or opens one dialog.
        csTelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onCustomerServiceCallClicked();
            }
        });
        customServiceRow = Utils.findRequiredView(source, R.id.rl_yqd_cs, "method 'jumpToCustomService'");
        customServiceRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.jumpToCustomService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BananaHelpActivity activity = target;
        // A second unbind fails here because target was cleared by the first.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.tvWorkingDay = null;
        activity.tvHoliday = null;
        activity.tvCsTel = null;
        activity.rlCsTel = null;

        // Removing the listeners drops their references to the activity.
        csTelRow.setOnClickListener(null);
        csTelRow = null;
        customServiceRow.setOnClickListener(null);
        customServiceRow = null;
    }
}
