/*
 * Contract for per-store referrer sources, each supplying a referrer and a platform name.
 * reportResult sends one tracking event and then sets a persisted flag, so later calls on any
 * implementation send nothing. isAvailable only checks getReferrer for null, which may itself
 * trigger a lookup.
 */
package com.lanvano.generalloanlib.utils.referrer

import android.content.Context
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.IReferrer
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

interface IReferrerUtil {
  fun getReferrer(context: Context): IReferrer?
  fun getPlatform(): String
  fun reportResult(platform: String, data: Any?) {
    if (YqdCommonSharedPreferences.hasReportReferrerInfo) {
      return
    }

    ThirdPartEventUtils.trackObjectEvent(
      "zebra_uv_get_referrer_result",
      mapOf(
        "platform" to platform,
        "data" to data
      )
    )
    YqdCommonSharedPreferences.hasReportReferrerInfo = true
  }

  fun isAvailable(context: Context): Boolean {
    return getReferrer(context) != null
  }
}
