/*
 * Sets the banner holder's single view field from the source view and clears it on unbind.
 * findRequiredViewAsType throws if v_banner is missing or is not a BannerView. unbind may succeed
 * only once.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public class YqdHomeDFBannerHolder_ViewBinding implements Unbinder {
    private YqdHomeDFBannerHolder target;

    @UiThread
    public YqdHomeDFBannerHolder_ViewBinding(YqdHomeDFBannerHolder target, View source) {
        this.target = target;

        target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", BannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YqdHomeDFBannerHolder target = this.target;
        // target is nulled on the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBanner = null;
    }
}
