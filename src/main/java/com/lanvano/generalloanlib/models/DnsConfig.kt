/*
 * Carries DNS fallback and prefetch switches plus a prefetch lifetime.
 */
package com.lanvano.generalloanlib.models

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class DnsConfig(
    val fallbackEnable: Boolean,
    val prefetchEnable: Boolean,
    val prefetchTtl: Long
) {
    /**
     * Treats prefetchTtl as seconds, so 90 yields 1m30s.
     */
    val prefetchTtlDuration: Duration
        get() = prefetchTtl.toDuration(DurationUnit.SECONDS)
}
