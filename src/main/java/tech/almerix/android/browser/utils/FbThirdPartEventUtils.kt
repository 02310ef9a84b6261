/*
 * Wraps a method name and optional data as a JSON string under elementContent and sends it as a
 * manual tracking event for the given component.
 */
package tech.almerix.android.browser.utils

import com.selberio.statistics.AlmerixTrackJsonDataUtils
import com.selberio.statistics.models.EventType
import org.json.JSONException
import org.json.JSONObject

object FbThirdPartEventUtils {
    @JvmStatic
    fun trackEvent(componentId: String, method: String, data: String?) {
        try {
            val eventParams = JSONObject()
            val eventObj = JSONObject()
            eventObj.put("method", method)
            // A null data leaves the key out, since org.json drops a mapping when put with null.
            eventObj.put("data", data)
            // Stored as a serialized string, e.g. {"method":"m","data":"d"}, not as a nested
            // object.
            eventParams.put("elementContent", eventObj.toString())
            AlmerixTrackJsonDataUtils.trackEvent(EventType.MANUAL.value, componentId, eventParams)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
