/*
 * Wires the ad holder's five view fields by looking up each id in the source view. It clears them
 * again in unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or the view has
 * the wrong type, so the layout must contain all five. unbind may succeed only once, because it
 * nulls its target first.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class YqdHomeDFAdHolder_ViewBinding implements Unbinder {
    private YqdHomeDFAdHolder target;

    @UiThread
    public YqdHomeDFAdHolder_ViewBinding(YqdHomeDFAdHolder target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.cvLeft = Utils.findRequiredViewAsType(source, R.id.cv_left, "field 'cvLeft'", CardView.class);
        target.cvRight = Utils.findRequiredViewAsType(source, R.id.cv_right, "field 'cvRight'", CardView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_ad_left, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_ad_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YqdHomeDFAdHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.cvLeft = null;
        target.cvRight = null;
        target.ivLeft = null;
        target.ivRight = null;
    }
}
