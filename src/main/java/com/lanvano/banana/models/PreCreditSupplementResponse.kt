/*
 * Response type whose nullable body carries the pre-credit supplement model.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class PreCreditSupplementResponse(
    val body: PreCreditSupplementModel?
) : YqdBaseResponse()
