package com.lanvano.banana.models.response

import com.google.gson.JsonElement
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

/**
 * 普通券
 */
@Style("normal")
class NormalCouponItemV2(
    enable: Boolean,
    selection: CouponItemV2.Selection?,
    couponMark: JsonElement?,
    val title:String?,
    val tag:String?,
    val desc:String?,
    val discount:String?,
    val discountHighlight:String?,
    val detail: String?,
) : CouponItemV2(enable,selection,couponMark)
