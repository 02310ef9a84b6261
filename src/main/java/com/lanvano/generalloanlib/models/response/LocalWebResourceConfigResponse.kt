/*
 * Response wrapper adding a nullable LocalWebResourceConfig body to YqdBaseResponse.
 */
package com.lanvano.generalloanlib.models.response

import tech.almerix.android.browser.models.LocalWebResourceConfig

data class LocalWebResourceConfigResponse(
    val body: LocalWebResourceConfig?
) : YqdBaseResponse()
