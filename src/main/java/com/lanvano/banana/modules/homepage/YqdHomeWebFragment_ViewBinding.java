/*
 * Binds the home fragment's six extra views by resource id after the base class bindings, and sets
 * them back to null on unbind.
 */
package com.lanvano.banana.modules.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment_ViewBinding;

public class YqdHomeWebFragment_ViewBinding extends YqdWebPageFragment_ViewBinding {
    private YqdHomeWebFragment target;

    @UiThread
    public YqdHomeWebFragment_ViewBinding(YqdHomeWebFragment target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type; the quoted field name goes into that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
        // Both mask views are bound as plain View, so no cast is done.
        target.toolbarBgMask = Utils.findRequiredView(source, R.id.toolbar_bg_mask, "field 'toolbarBgMask'");
        target.toolbarBg = Utils.findRequiredViewAsType(source, R.id.toolbar_bg, "field 'toolbarBg'", ImageView.class);
        target.vToolbarMask = Utils.findRequiredView(source, R.id.v_toolbar_mask, "field 'vToolbarMask'");
    }

    @Override
    public void unbind() {
        YqdHomeWebFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.swipeRefresh = null;
        target.flToolbar = null;
        target.toolbarBgMask = null;
        target.toolbarBg = null;
        target.vToolbarMask = null;

        // The base fields are released only after this class's own fields.
        super.unbind();
    }
}
