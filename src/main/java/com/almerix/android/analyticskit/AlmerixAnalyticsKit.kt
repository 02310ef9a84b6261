/*
 * Sends component tracking calls to AlmerixTrackJsonDataUtils.trackEvent as manual events, with
 * the component id and optional JSON properties; trackComponent is the form without properties,
 * and both are static so Java callers can use them.
 */
package com.almerix.android.analyticskit

import com.selberio.statistics.AlmerixTrackJsonDataUtils
import com.selberio.statistics.models.EventType
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import org.json.JSONObject

object AlmerixAnalyticsKit {
    @JvmOverloads
    @JvmStatic
    fun trackComponentWithProperties(componentId: String, properties: JSONObject? = null) {
        // Null properties are passed on as they are, together with the MANUAL event type value.
        AlmerixTrackJsonDataUtils.trackEvent(EventType.MANUAL.value, componentId, properties)
    }

    @JvmOverloads
    @JvmStatic
    fun trackComponent(componentId: String) {
        trackComponentWithProperties(componentId)
    }

    @JvmStatic
    fun setOkHttpClient(okHttpClient: okhttp3.OkHttpClient) {

    }
}
