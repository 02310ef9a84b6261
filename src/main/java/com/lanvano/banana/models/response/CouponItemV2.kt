/*
 * Polymorphic coupon item, with its subtypes named in the class annotations. Gson uses the adapter
 * named here, and the annotations list NormalCouponItemV2 and GiftPackCoupon under the key
 * "style". Those subclasses carry the tags "normal" and "giftPack", and they pass enable,
 * selection and couponMark up to this constructor.
 */
package com.lanvano.banana.models.response

import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lanvano.generalloanlib.models.jsonadapter.JsonNullAsNull
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleKey = "style",
    value = [NormalCouponItemV2::class,
    GiftPackCoupon::class]
)
open class CouponItemV2(
    var enable: Boolean,
    val selection: Selection?,
    @JsonAdapter(JsonNullAsNull::class)
    val couponMark: JsonElement?
) {

    data class Selection(
        @SerializedName("selected") val isSelected: Boolean,
        val selectable: Boolean,
        val unSelectableReason: String?
    )
}
