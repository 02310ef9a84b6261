/*
 * Binder generated in ButterKnife's style for the product card holder. The constructor looks up
 * four required views in source and assigns them to the holder's fields. unbind nulls those fields
 * out and can succeed only once.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeMktProductCardHolder_ViewBinding implements Unbinder {
    private HomeMktProductCardHolder target;

    @UiThread
    public HomeMktProductCardHolder_ViewBinding(HomeMktProductCardHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // description string names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMktProductCardHolder target = this.target;
        // target is cleared before the fields, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.flHeaderContainer = null;
        target.tvTag = null;
        target.llContainer = null;
    }
}
