/*
 * Handles taps on the hot credit-increase section's "more" action. It logs a third-party event,
 * opens the header action URL through UriHandler, then reports the click to two separate click
 * trackers.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper

internal class HotPromotionMoreClickListener(private val homeFragment: YqdHomeFragment) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        ThirdPartEventUtils.trackEvent(
            homeFragment.context,
            "zebra_uv_home_page_increase_credit_click_more"
        )
        // The URL is read from homeBody at click time, so it follows the latest loaded component;
        // it is null when homeBody or the component is missing.
        UriHandler.navigate(
            homeFragment.commonActivity,
            homeFragment.homeBody?.hotIncreaseCreditComponent?.headerActionUrl
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AutoTrackHelper.trackViewOnClick(v)
    }
}
