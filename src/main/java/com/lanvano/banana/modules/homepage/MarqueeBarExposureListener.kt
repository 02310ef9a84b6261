/*
 * Logs the marquee bar exposure event when the fragment's scroll exposure helper reports an
 * exposure, using the fixed parameters of MarqueeBarExposureParams.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.OnExposureListener

/** Object singleton — no captured state */
internal object MarqueeBarExposureListener : OnExposureListener {
    override fun onExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b91_d3126_exposure",
            MarqueeBarExposureParams,
        )
    }
}
