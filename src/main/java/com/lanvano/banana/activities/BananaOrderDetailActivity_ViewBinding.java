/*
 * Connects the views of an order-detail layout to fields of BananaOrderDetailActivity, routes taps
 * on nine of those views to the activity's click methods, and undoes all of it in unbind(). The
 * constructor finds each id under a root view, which is the window's decor view by default, and
 * assigns the cast view to the matching field. For clickable views it also keeps the view locally
 * and attaches a debounced listener. unbind() may run only once, after construction: it clears the
 * target reference, nulls every assigned field, and removes and forgets each listener.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.RepaymentProgressBar;

public class BananaOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(). A null value marks the bindings as already cleared, which is how a
     * second unbind() call is detected.
     */
    private BananaOrderDetailActivity target;

    /**
     * Each of these keeps a view that got a click listener, so unbind() can detach it. This works
     * even where the activity has no field for that view, as with the simple repay button.
     */
    private View rlTopContainerView;
    private View tvCheckProtocolView;
    private View tvRepayView;
    private View tvCheckLenderListView;
    private View tvAddEmailView;
    private View tvUploadVoucherView;
    private View tvRepayOfflineView;
    private View tvDetailEntranceView;
    private View tvRepaySimpleView;

    /**
     * Convenience form for an activity: it binds against the window's decor view, so every id is
     * looked up across the whole content hierarchy.
     */
    public BananaOrderDetailActivity_ViewBinding(BananaOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist under source. Butterknife's find helpers fail when an id is absent or
     * the view has the wrong type, and the quoted description, which names the field and any
     * method, goes into that error.
     */
    public BananaOrderDetailActivity_ViewBinding(final BananaOrderDetailActivity target, View source) {
        this.target = target;

        // Plain field bindings find and cast in one step. A view of another class fails here
        // rather than at a later use in the activity.
        target.repaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'repaymentProgressBar'", RepaymentProgressBar.class);
        target.tvLoanAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_tip, "field 'tvLoanAmountTip'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);

        // Field-plus-click pattern: the view is found once, cast for the field, remembered for
        // unbind(), and then given a listener that calls the activity method.
        View view = Utils.findRequiredView(source, R.id.rl_top_container, "field 'rlTopContainer' and method 'clickTopContainer'");
        target.rlTopContainer = Utils.castView(view, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
        this.rlTopContainerView = view;
        // Debounced, so a quick repeated tap is not delivered twice. The anonymous class captures
        // the final target parameter, which is why the listeners must be removed in unbind().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTopContainer();
            }
        });

        // The protocol link repeats the find, cast, remember and listen steps. Its description
        // names both the field and clickProtocol, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.tv_check_protocol, "field 'tvCheckProtocol' and method 'clickProtocol'");
        target.tvCheckProtocol = Utils.castView(view, R.id.tv_check_protocol, "field 'tvCheckProtocol'", TextView.class);
        this.tvCheckProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickProtocol();
            }
        });


        // These views are bound only as fields and get no listener, so unbind() only has to null
        // them.
        target.llRepaidInstalments = Utils.findRequiredViewAsType(source, R.id.ll_repaid_instalments, "field 'llRepaidInstalments'", LinearLayout.class);
        target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
        target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
        target.tvUnpaidInstalmentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_instalments_title, "field 'tvUnpaidInstalmentsTitle'", TextView.class);
        target.rvUnpaidInstalments = Utils.findRequiredViewAsType(source, R.id.rv_unpaid_instalments, "field 'rvUnpaidInstalments'", RecyclerView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
        target.tvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvRepayAmount'", TextView.class);

        // The repay button forwards to clickRepay. The same four steps repeat for the lender list,
        // email, voucher, offline repay and detail entrance views below.
        view = Utils.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'clickRepay'");
        target.tvRepay = Utils.castView(view, R.id.tv_repay, "field 'tvRepay'", TextView.class);
        this.tvRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRepay();
            }
        });

        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
        target.tvOrderDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_description, "field 'tvOrderDetailDescription'", TextView.class);
        target.llRepaidTitle = Utils.findRequiredViewAsType(source, R.id.ll_repaid_title, "field 'llRepaidTitle'", LinearLayout.class);
        target.tvProcessingInfo = Utils.findRequiredViewAsType(source, R.id.tv_processing_info, "field 'tvProcessingInfo'", TextView.class);
        target.llDashboard = Utils.findRequiredViewAsType(source, R.id.ll_dashboard, "field 'llDashboard'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_check_lender_list, "field 'tvCheckLenderList' and method 'clickLenderList'");
        target.tvCheckLenderList = Utils.castView(view, R.id.tv_check_lender_list, "field 'tvCheckLenderList'", TextView.class);
        this.tvCheckLenderListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLenderList();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_add_email, "field 'tvAddEmail' and method 'clickAddEmail'");
        target.tvAddEmail = Utils.castView(view, R.id.tv_add_email, "field 'tvAddEmail'", TextView.class);
        this.tvAddEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddEmail();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_upload_voucher, "field 'tvUploadVoucher' and method 'clickUploadVoucher'");
        target.tvUploadVoucher = Utils.castView(view, R.id.tv_upload_voucher, "field 'tvUploadVoucher'", TextView.class);
        this.tvUploadVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUploadVoucher();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_repay_offline, "field 'tvRepayOffline' and method 'onRepayOfflineClicked'");
        target.tvRepayOffline = Utils.castView(view, R.id.tv_repay_offline, "field 'tvRepayOffline'", TextView.class);
        this.tvRepayOfflineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRepayOfflineClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_detail_entrance, "field 'tvDetailEntrance' and method 'onDetailEntranceClicked'");
        target.tvDetailEntrance = Utils.castView(view, R.id.tv_detail_entrance, "field 'tvDetailEntrance'", TextView.class);
        this.tvDetailEntranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDetailEntranceClicked();
            }
        });

        target.rlBottomBarSimple = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar_simple, "field 'rlBottomBarSimple'", RelativeLayout.class);
        target.llUnpaidInstalmentsNormal = Utils.findRequiredViewAsType(source, R.id.ll_unpaid_instalments_normal, "field 'llUnpaidInstalmentsNormal'", LinearLayout.class);
        target.llPlainRepaid = Utils.findRequiredViewAsType(source, R.id.ll_plain_repaid, "field 'llPlainRepaid'", LinearLayout.class);
        target.rvPlainRepaidList = Utils.findRequiredViewAsType(source, R.id.rv_plain_repaid_list, "field 'rvPlainRepaidList'", RecyclerView.class);
        target.llPlainUnpaid = Utils.findRequiredViewAsType(source, R.id.ll_plain_unpaid, "field 'llPlainUnpaid'", LinearLayout.class);
        target.rvPlainUnpaidList = Utils.findRequiredViewAsType(source, R.id.rv_plain_unpaid_list, "field 'rvPlainUnpaidList'", RecyclerView.class);

        // Only a method is bound here. The activity has no field for this view, so it is kept only
        // in tvRepaySimpleView, for later detaching.
        view = Utils.findRequiredView(source, R.id.tv_repay_simple, "method 'renbaoRepay'");
        this.tvRepaySimpleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.renbaoRepay();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared before anything else, so a repeated call hits the
        // exception instead of running the clearing steps again.
        BananaOrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor assigned, so the activity no longer holds references
        // to views after unbinding.
        target.repaymentProgressBar = null;
        target.tvLoanAmountTip = null;
        target.tvStatus = null;
        target.ivExpand = null;
        target.rlTopContainer = null;
        target.tvCheckProtocol = null;
        target.llRepaidInstalments = null;
        target.llOrderDetail = null;
        target.llTopContainer = null;
        target.tvUnpaidInstalmentsTitle = null;
        target.rvUnpaidInstalments = null;
        target.cbSelectAll = null;
        target.tvRepayAmount = null;
        target.tvRepay = null;
        target.rlBottomBar = null;
        target.tvOrderDetailDescription = null;
        target.llRepaidTitle = null;
        target.tvProcessingInfo = null;
        target.llDashboard = null;
        target.tvCheckLenderList = null;
        target.tvAddEmail = null;
        target.tvUploadVoucher = null;
        target.tvRepayOffline = null;
        target.tvDetailEntrance = null;
        target.rlBottomBarSimple = null;
        target.llUnpaidInstalmentsNormal = null;
        target.llPlainRepaid = null;
        target.rvPlainRepaidList = null;
        target.llPlainUnpaid = null;
        target.rvPlainUnpaidList = null;

        // Removing each listener breaks the link from the view back to the anonymous listener and
        // through it to the activity; the local reference is then dropped as well.
        this.rlTopContainerView.setOnClickListener(null);
        this.rlTopContainerView = null;
        this.tvCheckProtocolView.setOnClickListener(null);
        this.tvCheckProtocolView = null;
        this.tvRepayView.setOnClickListener(null);
        this.tvRepayView = null;
        this.tvCheckLenderListView.setOnClickListener(null);
        this.tvCheckLenderListView = null;
        this.tvAddEmailView.setOnClickListener(null);
        this.tvAddEmailView = null;
        this.tvUploadVoucherView.setOnClickListener(null);
        this.tvUploadVoucherView = null;
        this.tvRepayOfflineView.setOnClickListener(null);
        this.tvRepayOfflineView = null;
        this.tvDetailEntranceView.setOnClickListener(null);
        this.tvDetailEntranceView = null;
        this.tvRepaySimpleView.setOnClickListener(null);
        this.tvRepaySimpleView = null;
    }
}
