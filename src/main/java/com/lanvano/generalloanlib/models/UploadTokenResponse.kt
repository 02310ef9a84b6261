/*
 * Response type that carries a nullable UploadTokenModel body.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class UploadTokenResponse(
        val body: UploadTokenModel?
) : YqdBaseResponse() {

    /**
     * Counts as a success only if the base check passes and a body is present, so callers can use
     * body after a true result.
     */
    override fun isSuccess(): Boolean {
        return super.isSuccess() && body != null
    }
}
