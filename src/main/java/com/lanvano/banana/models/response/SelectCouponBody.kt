/*
 * Coupon-selection data parsed from JSON, where counts and amounts stay strings and every field
 * may be null.
 */
package com.lanvano.banana.models.response

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.JsonNullAsNull

/**
 * selectedCouponList stays a raw JsonElement, read through the JsonNullAsNull Gson adapter.
 */
data class SelectCouponBody(
    val title: String?,
    val interest: String?,
    val selectCouponCount: String?, //选中优惠券个数
    val discount: String?, //优惠金额
    val discountHighlight: String?, //带有字体高亮样式的string
    val couponList: List<CouponItemV2>?,
    @JsonAdapter(JsonNullAsNull::class)
    val selectedCouponList: JsonElement?
)
