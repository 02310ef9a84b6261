/*
 * Base response carrying an optional RedirectUrlBody.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class RedirectUrlResponse(val body: RedirectUrlBody?) : YqdBaseResponse() {
    /**
     * A null body yields false even when the base reports success.
     */
    override fun isSuccess(): Boolean = super.isSuccess() && body != null
}
