/*
 * Data model carrying a single Long time value for a location-lookup event.
 */
package com.lanvano.generalloanlib.models

data class EventTrackGetLocationTimeConsuming(
    val time: Long
)
