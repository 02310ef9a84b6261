/*
 * Holds install-referrer fields with channelName, code and message left mutable; code starts at -1
 * unless a value is given.
 */
package com.lanvano.generalloanlib.models

data class VivoReferrer(
    val referrer_click_timestamp_seconds: String? = null,
    val install_referrer: String? = null,
    val package_name: String? = null,
    val vivo_ext_referrer: String? = null,
    var channelName: String? = null,
    var code: Int? = -1,
    var message: String? = null,
): IReferrer {
    /**
     * Reads channelName on every access, so later changes to it show through this property.
     */
    override val channel: String? get() {
        return channelName
    }
}
