/*
 * Wraps a nullable CouponUsageBody in the shared base response.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class CouponUsageResponse(val body: CouponUsageBody?) : YqdBaseResponse()
