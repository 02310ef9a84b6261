/*
 * Nullable sampling settings that default to enable false, sampleRate 1.0 and isDeviceSampled
 * false.
 */
package com.lanvano.generalloanlib.models

data class SensorsSampleRate(val enable: Boolean? = false, val sampleRate: Double? = 1.0, val isDeviceSampled: Boolean? = false)
