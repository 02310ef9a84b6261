/*
 * Holds selected and target coupons as raw Gson JSON, with principal and productId strings.
 */
package com.lanvano.banana.models.request

import com.google.gson.JsonElement

data class SelectCouponParam(
    val selectedCouponList:JsonElement?,
    val targetCoupon:JsonElement?,
    val principal: String?,
    val productId: String?)
