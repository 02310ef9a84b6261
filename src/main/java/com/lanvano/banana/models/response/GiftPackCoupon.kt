/*
 * Gift-pack variant adding a title and nested coupons.
 */
package com.lanvano.banana.models.response

import com.google.gson.JsonElement
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("giftPack")
class GiftPackCoupon (
    enable: Boolean,
    selection: CouponItemV2.Selection?,
    couponMark: JsonElement?,
    val title: String?,
    val couponList: List<CouponItemV2>?,
): CouponItemV2(enable, selection, couponMark)
