/*
 * Holds the fixed exposure event parameters for the marquee bar; its requirement_id differs from
 * the click events, and nothing depends on view state.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.supertoolkit.customtools.EventParamsConfigurator
import org.json.JSONException
import org.json.JSONObject

internal object MarqueeBarExposureParams : EventParamsConfigurator {
    @Throws(JSONException::class)
    override fun configure(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 189)
        jsonObject.put("track_sign", "alogin.b91.d3126.exposure.login_b91_d3126_exposure")
    }
}
