/*
 * Connects the product holder's six @BindView fields to views found by id in the item view, and
 * sets them back to null on unbind. findRequiredViewAsType receives each field's name so that its
 * error can say which view was missing or had the wrong type.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class YqdHomeDFProductHolder_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, and that is what makes a second unbind call throw.
     */
    private YqdHomeDFProductHolder target;

    @UiThread
    public YqdHomeDFProductHolder_ViewBinding(YqdHomeDFProductHolder target, View source) {
        this.target = target;

        // Each lookup is required, so the item layout must contain all six ids with matching view
        // types.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        YqdHomeDFProductHolder target = this.target;
        // unbind may run only once. The target is nulled right after this check, so a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvLabel = null;
        target.flHeaderContainer = null;
        target.tvTag = null;
        target.llContainer = null;
    }
}
