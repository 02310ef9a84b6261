/*
 * Wraps a non-null UploadLivingInfoBody in a subclass of YqdBaseResponse.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class UploadLivingInfoResponse(
    val body: UploadLivingInfoBody
) : YqdBaseResponse()
