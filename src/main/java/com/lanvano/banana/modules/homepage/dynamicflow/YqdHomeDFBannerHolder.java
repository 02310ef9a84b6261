/*
 * Binds a banner item by passing the model's data list to the BannerView, which does all of the
 * rendering.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.DFHomeBannerVO;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public class YqdHomeDFBannerHolder extends YqdHomeDynamicFlowBaseViewHolder<DFHomeBannerVO> {

    @BindView(R.id.v_banner)
    BannerView vBanner;

    /**
     * Package-private, so only classes in this package can create it.
     */
    YqdHomeDFBannerHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(DFHomeBannerVO model, int position) {
        // The list is passed on unchanged, so how an empty or null list is handled is up to
        // BannerView.
        vBanner.setData(model.dataList);
    }
}
