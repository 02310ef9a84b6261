/*
 * Server response that adds the ID card quality config body to the shared base response type.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

import java.io.Serializable

data class IdCardQualityConfigResponse(
        val body: IdCardQualityConfigBody?
) : YqdBaseResponse(), Serializable
