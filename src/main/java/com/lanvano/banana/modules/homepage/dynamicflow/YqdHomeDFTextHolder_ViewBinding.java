/*
 * Connects the text holder's single llContainer field to its view in the item view and clears it
 * on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class YqdHomeDFTextHolder_ViewBinding implements Unbinder {
    private YqdHomeDFTextHolder target;

    @UiThread
    public YqdHomeDFTextHolder_ViewBinding(YqdHomeDFTextHolder target, View source) {
        this.target = target;

        // Throws if the layout has no ll_container view or it is not a LinearLayout.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        YqdHomeDFTextHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
    }
}
