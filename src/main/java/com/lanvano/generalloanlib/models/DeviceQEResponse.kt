/*
 * Extends YqdBaseResponse with a nullable body, so callers must handle its absence.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class DeviceQEResponse(
    val body: Body?
) : YqdBaseResponse()
