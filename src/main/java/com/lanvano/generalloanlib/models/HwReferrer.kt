/*
 * Carries referrer timing, trace and channel fields, and exposes channelName as the IReferrer
 * channel.
 */
package com.lanvano.generalloanlib.models

data class HwReferrer(
    val enterAgTime: String?,
    val installedFinishTime: String?,
    val startDownLoadTime: String?,
    val traceId: HashMap<String, String>?,
    val referrerEx: String?,
    val channelName: String?,
    val platformType: String,
) : IReferrer {
    companion object {
        /**
         * Builds a referrer that has only a channel and platform; every other field is null, so
         * callback also reads null.
         */
        fun singleChannelReferrer(channel: String, platformType: String): HwReferrer {
            return HwReferrer(
                enterAgTime = null,
                installedFinishTime = null,
                startDownLoadTime = null,
                traceId = null,
                referrerEx = null,
                channelName = channel,
                platformType = platformType,
            )
        }

        private const val KEY_CALLBACK = "callback"
    }

    /**
     * Reads the callback key from traceId, returning null when traceId is null or lacks that key.
     */
    val callback: String?
        get() = traceId?.get(KEY_CALLBACK)

    override val channel: String?
        get() = channelName
}
