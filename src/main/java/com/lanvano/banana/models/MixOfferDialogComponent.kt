/*
 * Describes popup offer payloads that Gson turns into one of four data classes. The interface
 * carries the deserializer annotation, the mapper supplies the type-to-class table, and the
 * modifier may push a parent-level bizData into the element. Every variant exposes button, bizData
 * and countDownTip, so callers can handle any of them through the interface.
 */
package com.lanvano.banana.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.DialogButton
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializerJsonModifier
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper
import java.io.Serializable

/**
 * The annotation names "popupInfo" and "type" as keys and refers to the mapper and modifier nested
 * below by class reference.
 */
@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    modelKey = "popupInfo",
    styleKey = "type",
    jsonModifier = MixOfferDialogComponent.CouponModifier::class,
    styleMapper = MixOfferDialogComponent.CouponMapper::class
)
interface MixOfferDialogComponent {
    val bizData: String?
    val button: DialogButton?
    val countDownTip: CountDownTip?

    class CouponMapper : StyleMapper {
        // Each class is reached by two type strings, one with the MIX_ prefix and one without, so
        // "HAVE_OFFER_REWARD" and "MIX_HAVE_OFFER_REWARD" both give Reward; a string absent from
        // this table has no class here.
        override fun mappingTable(): Map<String, Class<*>> {
            return mapOf(
                "MIX_HAVE_OFFER_TEMP_CREDIT" to TempCredit::class.java,
                "HAVE_OFFER_TEMP_CREDIT" to TempCredit::class.java,
                "MIX_HAVE_OFFER_INTEREST_CUT" to InterestCut::class.java,
                "HAVE_OFFER_INTEREST_CUT" to InterestCut::class.java,
                "MIX_HAVE_OFFER_REWARD" to Reward::class.java,
                "HAVE_OFFER_REWARD" to Reward::class.java,
                "MIX_HAVE_OFFER_INTEREST_FREE" to InterestFree::class.java,
                "HAVE_OFFER_INTEREST_FREE" to InterestFree::class.java
            )
        }
    }

    // Copies a non-empty "bizData" from the parent object into the styled element.
    class CouponModifier : MultiStyleDeserializerJsonModifier{
        override fun modifyElement(
            style: String,
            element: JsonElement,
            parentElement: JsonElement?
        ): JsonElement {
            val parent = parentElement as? JsonObject
            // A missing parent or missing key gives null, which the check below treats like an
            // empty string, leaving the element unchanged.
            val extBizData = parent?.get("bizData")?.asString
            if (!extBizData.isNullOrEmpty()){
                val child = element as? JsonObject
                // Overwrites any bizData the child already had; an element that is not an object
                // gets nothing.
                child?.addProperty("bizData", extBizData)
            }
            // Returns the same instance, changed in place when the copy happened.
            return element
        }
    }

    /**
     * Every field is nullable, so a payload lacking any key still fills the rest.
     */
    data class TempCredit(
        val title: String?,
        val tips: String?,
        val increaseCredit: String?,
        val currentCredit: String?,
        val previousCredit: String?,
        override val button: DialogButton?,
        override val bizData: String?,
        override val countDownTip: CountDownTip?
    ) : Serializable, MixOfferDialogComponent

    /**
     * Has the same fields as Reward plus amountBubbleText.
     */
    data class InterestCut(
        val title: String?,
        val tip: String?,
        val amountBubbleText: String?,
        val amountBubbleTip: String?,
        val amount: String?,
        override val button: DialogButton?,
        override val bizData: String?,
        override val countDownTip: CountDownTip?
    ) : Serializable, MixOfferDialogComponent

    data class Reward(
        val title: String?,
        val tip: String?,
        val amountBubbleTip: String?,
        val amount: String?,
        override val button: DialogButton?,
        override val bizData: String?,
        override val countDownTip: CountDownTip?
    ) : Serializable, MixOfferDialogComponent

    /**
     * The smallest variant, with no bubble text fields.
     */
    data class InterestFree(
        val title: String?,
        val tip: String?,
        val amount: String?,
        override val button: DialogButton?,
        override val bizData: String?,
        override val countDownTip: CountDownTip?
    ) : Serializable, MixOfferDialogComponent
}
