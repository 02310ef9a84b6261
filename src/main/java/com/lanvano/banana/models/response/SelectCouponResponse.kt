/*
 * Carries a SelectCouponBody as the nullable body of a YqdBaseResponse subtype.
 */
package com.lanvano.banana.models.response

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class SelectCouponResponse(
    val body: SelectCouponBody?
) : YqdBaseResponse()
