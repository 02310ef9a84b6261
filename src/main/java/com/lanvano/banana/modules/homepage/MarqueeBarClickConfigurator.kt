/*
 * Fills marquee bar click event parameters with the same fixed identifiers as the Lottie bar's
 * click, but sends the notificationBar message read from the fragment's current data.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.supertoolkit.customtools.EventParamsConfigurator
import org.json.JSONException
import org.json.JSONObject

internal class MarqueeBarClickConfigurator(
    private val homeFragment: YqdHomeFragmentV4,
) : EventParamsConfigurator {

    @Throws(JSONException::class)
    override fun configure(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 270)
        jsonObject.put("track_sign", "alogin.b91.d3126.click.login_b91_d3126_click")
        jsonObject.put("notification_bar_text", homeFragment.homeBody.notificationBar?.message)
    }
}
