/*
 * Fills the Lottie notification bar's click event parameters with fixed identifiers plus the
 * countdown view's text as it reads when configure runs.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.databinding.ItemHomeNotificationBarV6Binding
import com.lanvano.supertoolkit.customtools.EventParamsConfigurator
import org.json.JSONException
import org.json.JSONObject

class LottieNotificationTrackConfigurator(
    private val binding: ItemHomeNotificationBarV6Binding,
) : EventParamsConfigurator {

    @Throws(JSONException::class)
    override fun configure(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 270)
        jsonObject.put("track_sign", "alogin.b91.d3126.click.login_b91_d3126_click")
        // Unlike the marquee bar, this sends on-screen text rather than a data field.
        jsonObject.put("notification_bar_text", binding.countdownTip.text)
    }
}
