/*
 * Gives the banner pager a long virtual page range over the banner list so that swiping seems
 * endless. Every page index maps back to a real banner by modulo.
 */
package com.lanvano.generalloanlib.widgets.banner;

import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonPagerAdapter;

public class BannerPageAdapter extends CommonPagerAdapter {

    @Override
    protected Object getItem(int position) {
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        // Page 4005 with three banners gives 4005 % 3 = 0, which is the first banner.
        return items.get(position % items.size());
    }

    @Override
    public int getCount() {
        if (CollectionUtils.isEmpty(items)) {
            return 0;
        }
        //  针对图片只有一张的情况
        if (items.size() == 1) {
            return 1;
        }
        // Three banners give 6000 pages. A single banner keeps one page, so it cannot be swiped.
        return items.size() * 2000;
    }
}
