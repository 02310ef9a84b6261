/*
 * Offers a static call that takes a banner statistics listener, an item and its position, and
 * returns without using them.
 */
package com.lanvano.generalloanlib.widgets.banner;

import com.lanvano.generalloanlib.interfaces.IBanner;

public final class BannerStatisticsHelper<T extends IBanner> {

    public static void reportItemEvent(BannerView.StatisticsListener statisticsListener, final IBanner item, final int position) {
    }
}
