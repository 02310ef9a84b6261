/*
 * Models a slot machine prize as a closed set of variants: an image prize, a coupon prize and a
 * placeholder object. Gson reads the base type through MultiStyleDeserializer, named in
 * @JsonAdapter. The class-level @MultiStyle names the JSON key "type", and each data subclass
 * carries a @Style tag holding one of the TYPE_ constants below.
 */
package com.lanvano.banana.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import java.io.Serializable

@MultiStyle(styleKey = "type")
@JsonAdapter(MultiStyleDeserializer::class)
sealed class SlotMachinePrize(val itemId: String? = null) : Serializable {

    @Style(TYPE_IMAGE)
    data class ImagePrize(val prizeType: String?) : SlotMachinePrize(), Serializable {
        companion object {
            const val PRIZE_TYPE_GIFT = "GIFT"
            const val PRIZE_TYPE_NONE = "NONE"
        }
    }

    /**
     * Gson fills couponType from the JSON key prizeType, the same key ImagePrize uses for its own
     * prizeType field.
     */
    @Style(TYPE_COUPON)
    data class CouponPrize(
        @SerializedName("prizeType") val couponType: String?,
        val couponName: String?,
        val couponDesc: String?
    ) : SlotMachinePrize(), Serializable {

        companion object {
            const val COUPON_TYPE_INTEREST_CUT = "INTEREST_CUT"
            const val COUPON_TYPE_INTEREST_FREE = "INTEREST_FREE"
            const val COUPON_TYPE_INCENTIVE = "INCENTIVE"
            const val COUPON_TYPE_OTHER = "OTHER"
        }
    }

    object PlaceHolderPrize: SlotMachinePrize(), Serializable

    companion object {
        const val TYPE_IMAGE = "IMAGE"
        const val TYPE_COUPON = "COUPON"
    }

}
