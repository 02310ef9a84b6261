package com.lanvano.generalloanlib.models

data class HonorReferrer(
    val packageId: String?,
    val sign: String?,
    val packagename: String?,
    val extraInfo: Map<String, Any?>?,
    val abtestOps: String?,
    val sct: String?
) : IReferrer {
    /**
     * Channel comes from sct and may be null.
     */
    override val channel get() = sct
}
