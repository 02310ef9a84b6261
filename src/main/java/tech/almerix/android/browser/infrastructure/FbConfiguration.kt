/*
 * Holds millisecond durations as Int constants, and the default timeout works out to 1,200,000 ms.
 */
package tech.almerix.android.browser.infrastructure

object FbConfiguration {
    const val ONE_DAY_MS = 86_400_000 // 1 day

    const val DEFAULT_TIMEOUT_MS = 20 * 60_000 // 20 mins
    const val SHORT_TIMEOUT_MS = 5_000 // 5 seconds
    const val ONE_MINUTE_MS = 60_000
}
