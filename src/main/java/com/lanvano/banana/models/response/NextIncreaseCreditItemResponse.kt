/*
 * Wraps a nullable IncreaseCreditItemInfo in the shared base response.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class NextIncreaseCreditItemResponse(val body: IncreaseCreditItemInfo?) : YqdBaseResponse()
