/*
 * Attaches the VIP retention dialog to its layout. The two-argument constructor finds each view by
 * id in the given root, casts it to the field's type and stores it on the dialog. It also routes
 * taps on the more icon to onVipMoreClicked. The one-argument constructor uses the dialog window's
 * decor view as the root, so the dialog's content must already be set. unbind clears every field
 * and the listener, and throws if called a second time.
 */
package com.lanvano.banana.modules.loan.dialog.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class OpenVipRetainDialog_ViewBinding implements Unbinder {
    private OpenVipRetainDialog target;

    /**
     * The more icon has no field on the dialog, so this reference is the only way unbind can reach
     * it to remove its listener.
     */
    private View moreView;

    @UiThread
    public OpenVipRetainDialog_ViewBinding(OpenVipRetainDialog target) {
        // Views are searched from the window's decor view, so the dialog's layout must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenVipRetainDialog_ViewBinding(final OpenVipRetainDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so the layout and these fields must change together.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvVipInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info1, "field 'tvVipInfo1'", TextView.class);
        target.tvVipInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info2, "field 'tvVipInfo2'", TextView.class);
        target.rlConfirmContainer = Utils.findRequiredViewAsType(source, R.id.rl_confirm_container, "field 'rlConfirmContainer'", RelativeLayout.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.vfPurchaseHistory = Utils.findRequiredViewAsType(source, R.id.vf_purchase_history, "field 'vfPurchaseHistory'", ViewFlipper.class);
        target.ivLabel1 = Utils.findRequiredViewAsType(source, R.id.iv_label1, "field 'ivLabel1'", ImageView.class);
        target.ivLabel2 = Utils.findRequiredViewAsType(source, R.id.iv_label2, "field 'ivLabel2'", ImageView.class);
        target.ivLabel3 = Utils.findRequiredViewAsType(source, R.id.iv_label3, "field 'ivLabel3'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        View view;
        // The description names only the method, because this view is bound for its click alone.
        view = Utils.findRequiredView(source, R.id.iv_vip_more, "method 'onVipMoreClicked'");
        moreView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled, so a quick double tap opens the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipMoreClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenVipRetainDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of
        // touching views that were already cleared.
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvVipInfo1 = null;
        target.tvVipInfo2 = null;
        target.rlConfirmContainer = null;
        target.tvRemind = null;
        target.vfPurchaseHistory = null;
        target.ivLabel1 = null;
        target.ivLabel2 = null;
        target.ivLabel3 = null;
        target.tvConfirm = null;
        target.tvCancel = null;

        // Removing the listener drops its reference to the dialog, so the icon can no longer keep
        // the dialog reachable.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
