/*
 * Base response whose nullable body holds one optional message; outer and nested classes are both
 * Serializable.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

import java.io.Serializable

data class CancelAppointResponse(
    val body: CancelAppointBody?
): YqdBaseResponse(), Serializable {
    data class CancelAppointBody(
        val message: String?
    ): Serializable
}
