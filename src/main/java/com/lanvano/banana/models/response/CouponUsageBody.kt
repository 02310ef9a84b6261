/*
 * Coupon title and detail text plus common rule lines, all nullable.
 */
package com.lanvano.banana.models.response

data class CouponUsageBody(
    val couponTitle: String?,
    val couponDetail: String?,
    val commonRuleTitle: String?,
    val commonRuleDetailList: List<String>?
)
