/*
 * Looks up the web page screen's header tip text and toolbar mask view by id, under the window's
 * decor view or a given root, and stores them on the activity. unbind nulls both fields and throws
 * IllegalStateException if called twice.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class YqdWebPageActivity_ViewBinding implements Unbinder {
    private YqdWebPageActivity target;

    @UiThread
    public YqdWebPageActivity_ViewBinding(YqdWebPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YqdWebPageActivity_ViewBinding(YqdWebPageActivity target, View source) {
        this.target = target;

        target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
        // Bound as a plain View, so any view class under this id is accepted.
        target.vToolbarMask = Utils.findRequiredView(source, R.id.v_toolbar_mask, "field 'vToolbarMask'");
    }

	@Override
    @CallSuper
    public void unbind() {
        YqdWebPageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeaderTip = null;
        target.vToolbarMask = null;
    }
}
