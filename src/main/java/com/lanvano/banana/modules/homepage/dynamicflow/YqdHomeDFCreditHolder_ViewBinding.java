/*
 * Sets the credit holder's four view fields from the source view and clears them on unbind.
 * findRequiredViewAsType throws if any id is missing or the view has the wrong type. unbind may
 * succeed only once, since it nulls target before clearing the fields.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class YqdHomeDFCreditHolder_ViewBinding implements Unbinder {
    private YqdHomeDFCreditHolder target;

    @UiThread
    public YqdHomeDFCreditHolder_ViewBinding(YqdHomeDFCreditHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YqdHomeDFCreditHolder target = this.target;
        // A null target means the bindings were already cleared, so this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvLabel = null;
        target.llContainer = null;
    }
}
