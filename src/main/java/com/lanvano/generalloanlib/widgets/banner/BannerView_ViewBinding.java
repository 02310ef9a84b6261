/*
 * Connects BannerView's two view fields to its inflated layout. The constructor looks up the pager
 * wrapper and the indicator by id in the source view, checks their types, and assigns them to the
 * target. unbind sets both fields back to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.lanvano.generalloanlib.widgets.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.supertoolkit.widgets.banner.ViewPagerIndicatorView;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonViewPagerWrap;

public class BannerView_ViewBinding implements Unbinder {
    private BannerView target;

    @UiThread
    public BannerView_ViewBinding(BannerView target) {
        // The banner view itself is the root searched for both child ids.
        this(target, target);
    }

    @UiThread
    public BannerView_ViewBinding(BannerView target, View source) {
        this.target = target;

        target.vpBannerWrap = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBannerWrap'", CommonViewPagerWrap.class);
        target.viewPagerIndicatorView = Utils.findRequiredViewAsType(source,
            R.id.v_indicator, "field 'viewPagerIndicatorView'", ViewPagerIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerView target = this.target;
        // The target is cleared on the first unbind, so only the first call can succeed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpBannerWrap = null;
        target.viewPagerIndicatorView = null;
    }

}
