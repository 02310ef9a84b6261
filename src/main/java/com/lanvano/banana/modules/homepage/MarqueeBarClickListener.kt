/*
 * Handles marquee bar taps: rapid repeat taps are ignored, the notificationBar action URL is
 * opened, and a click event is logged with MarqueeBarClickConfigurator.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.widgets.BaseUtils

/** Reads the fragment's latest data at click time, no closure capture of stale data */
internal class MarqueeBarClickListener(
    private val homeFragment: YqdHomeFragmentV4,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Returning early skips both navigation and tracking, so a suppressed tap logs nothing.
        if (BaseUtils.isFastClick()) return

        val activity = homeFragment.commonActivity
        UriHandler.navigate(activity, homeFragment.homeBody.notificationBar?.actionUrl)

        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_d3126_click",
            MarqueeBarClickConfigurator(homeFragment),
        )
    }
}
