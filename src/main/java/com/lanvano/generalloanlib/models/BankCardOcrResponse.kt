/*
 * Bank card OCR response that counts as successful only when a body exists and the base check
 * passes.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import java.io.Serializable

data class BankCardOcrResponse(val body: BankCardOcrBody?) : YqdBaseResponse(), Serializable {
    override fun isSuccess(): Boolean {
        // Because && short-circuits, the base check runs only when body is non-null.
        return body != null && super.isSuccess()
    }
}
