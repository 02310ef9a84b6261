/*
 * Buffers named tracking events with their creation time. flushEvents sends each buffered event
 * through ThirdPartEventUtils and then empties the buffer. Each event keeps its configurator,
 * which is applied only when the event is sent.
 */
package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.models.SensorEvent
import com.lanvano.supertoolkit.customtools.EventParamsConfigurator
import org.json.JSONObject
import java.util.Date

object SensorEventCache {

    private val events = mutableListOf<SensorEvent>()

    /**
     * 记录事件
     */
    @JvmStatic
    fun recordEvent(eventName: String, configurator: EventParamsConfigurator?) {
        events.add(
            SensorEvent(
                eventName,
                configurator,
                System.currentTimeMillis()
            )
        )
    }

    /**
     * 埋点缓存池中的事件
     */
    @JvmStatic
    fun flushEvents() {
        for (event in events) {
            ThirdPartEventUtils.trackSensorsEventDefault(event.eventName,
                { event.applyEventParams(it) })
        }
        events.clear()
    }

    private fun SensorEvent.applyEventParams(json: JSONObject?) {
        this.configurator?.configure(json)
        // This is written after configure, so the recorded time replaces any "$time" the
        // configurator set.
        json?.put("\$time", Date(this.eventTime))
    }
}
