package com.lanvano.generalloanlib.models

data class HonorReferrer(
    val clickTime: String?,
    val downloadTime: String?,
    val installTime: String?,
    val wiseParams: Map<String, Any?>?,
    val code: String?,
    val channelName: String?
) : IReferrer {
    /**
     * Channel comes from channelName and may be null.
     */
    override val channel get() = channelName
}
