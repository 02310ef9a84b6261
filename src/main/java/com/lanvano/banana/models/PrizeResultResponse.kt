/*
 * Prize response that reports success only when the base check passes and body is non-null.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class PrizeResultResponse(
    val body: PrizeResult?
) : YqdBaseResponse() {
    override fun isSuccess(): Boolean {
        return super.isSuccess() && body != null
    }
}
