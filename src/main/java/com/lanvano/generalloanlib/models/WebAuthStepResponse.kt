/*
 * Wraps a WebAuthStep body in a YqdBaseResponse that also implements Serializable.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import java.io.Serializable

data class WebAuthStepResponse(
    val body: WebAuthStep?,
) : YqdBaseResponse(), Serializable
