/*
 * Carries upper and lowest limits as BigDecimal values; either may be null.
 */
package com.lanvano.banana.models

import java.math.BigDecimal

data class RefreshLoanRangeResponse(
    val upperLimit: BigDecimal?,
    val lowestLimit: BigDecimal?
)
