/*
 * Connects HomeBannerCardHolder's vBanner field to the v_banner view in a source root, and clears
 * that field again on unbind.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public class HomeBannerCardHolder_ViewBinding implements Unbinder {
    private HomeBannerCardHolder target;

    @UiThread
    public HomeBannerCardHolder_ViewBinding(HomeBannerCardHolder target, View source) {
        this.target = target;

        // Fails at construction if the root has no v_banner view or it is not a BannerView.
        target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", BannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBannerCardHolder target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vBanner = null;
    }
}
