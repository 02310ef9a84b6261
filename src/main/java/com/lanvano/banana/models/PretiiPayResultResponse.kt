/*
 * Response type whose nullable body carries the payment result model.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class PretiiPayResultResponse(
    val body: PretiiPayResultModel?
) : YqdBaseResponse()
