/*
 * A YqdBaseResponse subclass whose nullable body is a CustomerEntranceModel.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class CustomerEntranceResponse(
    val body: CustomerEntranceModel?,
) : YqdBaseResponse()
