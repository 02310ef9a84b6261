/*
 * Wraps a nullable string body in the shared base response type.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class ABTestResponse(
    val body: String?
) : YqdBaseResponse()
