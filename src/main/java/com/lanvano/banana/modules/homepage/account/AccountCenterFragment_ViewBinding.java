/*
 * Binds fifteen views from an inflated layout into fields of AccountCenterFragment and clears them
 * again in unbind. The constructor looks each view up by id, casting it to the field's type where
 * one is given. unbind nulls the same fields and can run only once per binding.
 */
package com.lanvano.banana.modules.homepage.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;
import com.lanvano.supertoolkit.widgets.DraggableFrameLayout;

public final class AccountCenterFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; null afterwards marks the bindings
     * as cleared.
     */
    private AccountCenterFragment target;

    /**
     * Each lookup is required: ButterKnife's Utils throws if the id is missing from source or the
     * view has another type, and the quoted field description goes into the message. The lookups
     * do not depend on each other, so their order does not matter.
     */
    @UiThread
    public AccountCenterFragment_ViewBinding(AccountCenterFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", YqdSwipeRefreshLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", YqdErrorView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_parent, "field 'scrollView'", NestedScrollView.class);
        target.widgetIcon = Utils.findRequiredViewAsType(source, R.id.widget_icon, "field 'widgetIcon'", ImageView.class);
        // widgetClose and, below, vBottomBar are bound as plain View, so no type cast or type
        // check is made for them.
        target.widgetClose = Utils.findRequiredView(source, R.id.widget_close, "field 'widgetClose'");
        target.widgetContainer = Utils.findRequiredViewAsType(source, R.id.widget_container, "field 'widgetContainer'", DraggableFrameLayout.class);
        target.clRefreshAuthContainer = Utils.findRequiredViewAsType(source, R.id.cl_refresh_auth_container, "field 'clRefreshAuthContainer'", ConstraintLayout.class);
        target.tvRefreshAuthContent = Utils.findRequiredViewAsType(source, R.id.tv_refresh_auth_content, "field 'tvRefreshAuthContent'", TextView.class);
        target.ivRefreshAuthClose = Utils.findRequiredViewAsType(source, R.id.iv_refresh_auth_close, "field 'ivRefreshAuthClose'", ImageView.class);
        target.gradientHeaderGroup = Utils.findRequiredViewAsType(source, R.id.gradientHeaderGroup, "field 'gradientHeaderGroup'", Group.class);
        target.gradientHeaderBg = Utils.findRequiredViewAsType(source, R.id.gradientHeaderBg, "field 'gradientHeaderBg'", ImageView.class);
        target.toolbarBgMask = Utils.findRequiredViewAsType(source, R.id.toolbar_bg_mask, "field 'toolbarBgMask'", ImageView.class);
        target.vBottomBar = Utils.findRequiredView(source, R.id.v_bottom_bar, "field 'vBottomBar'");
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before the views are cleared, so a second unbind call
        // throws IllegalStateException instead of running again.
        AccountCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the fragment no longer holds these views
        // after unbinding.
        target.tvTitle = null;
        target.swipeRefresh = null;
        target.errorView = null;
        target.rvContent = null;
        target.scrollView = null;
        target.widgetIcon = null;
        target.widgetClose = null;
        target.widgetContainer = null;
        target.clRefreshAuthContainer = null;
        target.tvRefreshAuthContent = null;
        target.ivRefreshAuthClose = null;
        target.gradientHeaderGroup = null;
        target.gradientHeaderBg = null;
        target.toolbarBgMask = null;
        target.vBottomBar = null;
    }
}
