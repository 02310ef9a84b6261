package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class IdentityCardInfoResponse(
    val body: IdentityCardInfo?,
) : YqdBaseResponse() {
    /**
     * The response counts as a success only when the base check passes and the body is non-null.
     */
    override fun isSuccess(): Boolean = super.isSuccess() && body != null
}
