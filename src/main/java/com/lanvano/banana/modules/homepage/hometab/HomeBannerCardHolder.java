/*
 * Shows the home page banner carousel. setHomeBody hides the whole root when the body or its
 * bannerInfo is null. Otherwise it passes the banner list to the BannerView, along with a listener
 * that reports item exposures and sends a click event for each tapped banner. The click event also
 * carries the user status from the home body this listener was built with.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.interfaces.IBanner;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.banner.BannerView;
import com.lanvano.generalloanlib.widgets.banner.BannerStatisticsHelper;

import java.util.ArrayList;

public class HomeBannerCardHolder extends HomeBaseViewHolder {
    @BindView(R.id.v_banner)
    BannerView vBanner;
    
    public HomeBannerCardHolder(Context context, @NonNull View rootView) {
        super(context, rootView);
        init();
    }

    /**
     * Empty step, run once from the constructor after the base constructor has already bound
     * vBanner.
     */
    private void init() {

    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);
        // A null body and a null bannerInfo are handled the same way: the card is set to GONE and
        // takes no layout space.
        if (homeBody != null && homeBody.bannerInfo != null) {
            rootView.setVisibility(View.VISIBLE);
            vBanner.bindData(homeBody.bannerInfo.banners,
                    new BannerView.StatisticsListener() {
                        @Override
                        public void onDataSet(ArrayList data) {

                        }

                        @Override
                        public void onItemExposed(IBanner banner, int position) {
                            // The listener itself, not the holder, is passed as the source of the
                            // exposure report.
                            BannerStatisticsHelper.reportItemEvent(this, banner, position);
                        }

                        @Override
                        public void onItemClick(IBanner banner, int clickedPosition) {
                            // Banners are cast to BannerItem because the tracking helper takes
                            // that type; items of another IBanner type would fail here.
                            trackBannerClick((BannerItem) banner, clickedPosition);
                        }

                        public void trackBannerClick(BannerItem bannerItem, int position) {
                            // context is the base holder's field, while homeBody is the parameter
                            // captured by this anonymous listener. Clicks therefore report against
                            // the body that was bound when the listener was created.
                            ThirdPartEventUtils.trackObjectEventWithContext(context,
                                    "zebra_uv_home_page_click_banner_card", bannerItem,
                                    homeBody.loanStatusInfo.userStatus);
                        }
                    });
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
