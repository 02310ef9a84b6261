/*
 * Handles taps on the Lottie notification bar: it drops rapid repeat taps, opens the button
 * redirect URL, then records a click event carrying the countdown text.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.banana.databinding.ItemHomeNotificationBarV6Binding
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.widgets.BaseUtils

class LottieNotificationClickListener(
    private val homeFragment: YqdHomeFragmentV4,
    private val binding: ItemHomeNotificationBarV6Binding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (BaseUtils.isFastClick()) return
        val activity = homeFragment.commonActivity
        // Read at click time, so refreshed home data is used; a null anywhere in the chain passes
        // null to navigate.
        val redirectUrl = homeFragment.homeBody.notificationBarV2?.button?.redirectUrl
        UriHandler.navigate(activity, redirectUrl)
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_d3126_click",
            LottieNotificationTrackConfigurator(binding),
        )
    }
}
