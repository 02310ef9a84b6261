/*
 * Maps each exit-dialog style string to the model class that the StyleMapper interface hands out
 * through mappingTable. The style keys are public constants, and BananaExitDialogModifier switches
 * on the four offer-style ones to tag payloads with a styleVersion of v1 or v2. Because several
 * keys share one class, that tag is the only part of a payload that keeps the OLD and current
 * offer styles apart once they map to the same class.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.CommonPicDialogData
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper
import com.caldevio.android.bananalibrary.models.NoProguard
import kotlin.jvm.JvmStatic

@NoProguard
class BananaExitDialogMapper : StyleMapper {

    /**
     * Returns the same shared map on every call.
     */
    override fun mappingTable(): Map<String, Class<*>> = table

    companion object {
        /**
         * Renaming any of the four offer-style values changes matching in BananaExitDialogModifier
         * too.
         */
        const val TYPE_RENEW = "RENEW"
        const val TYPE_DEFAULT_PAPER_WORK = "DEFAULT_PAPER_WORK"
        const val TYPE_INCENTIVE_COUPON = "INCENTIVE_COUPON"
        const val TYPE_INTEREST_FREE = "INTEREST_FREE"
        const val TYPE_HAVE_OFFER_TEMP_CREDIT = "HAVE_OFFER_TEMP_CREDIT"
        const val TYPE_HAVE_OFFER_INTEREST_CUT = "HAVE_OFFER_INTEREST_CUT"
        const val TYPE_HAVE_OFFER_MIX = "HAVE_OFFER_MIX"
        const val TYPE_HAVE_OFFER_MIX_V2 = "HAVE_OFFER_MIX_V2"
        const val TYPE_HAVE_OFFER_TEMP_CREDIT_OLD = "HAVE_OFFER_TEMP_CREDIT_OLD"
        const val TYPE_HAVE_OFFER_INTEREST_CUT_OLD = "HAVE_OFFER_INTEREST_CUT_OLD"
        const val TYPE_LOTTIE_ANIM = "LOTTIE_ANIM"
        const val TYPE_WEB_DIALOG = "WEB_DIALOG"
        const val TYPE_CONFIG_WEB_DIALOG = "CONFIG_WEB_DIALOG"

        /**
         * Several keys share a class: MIX and MIX_V2 both map to MixOfferDialogInfo, each OLD
         * offer style maps to its current counterpart's DialogInfo class, and both web styles map
         * to HomeWebDialogInfo.
         */
        private val table: Map<String, Class<*>> = mapOf(
            TYPE_RENEW to BananaHomeResponse.RenewPopupData::class.java,
            TYPE_DEFAULT_PAPER_WORK to CommonPicDialogData::class.java,
            TYPE_INCENTIVE_COUPON to DialogInfo.CashCoupon::class.java,
            TYPE_INTEREST_FREE to InterestFreeDialogInfo::class.java,
            TYPE_HAVE_OFFER_TEMP_CREDIT to DialogInfo.IncreaseCoupon::class.java,
            TYPE_HAVE_OFFER_INTEREST_CUT to DialogInfo.InterestCut::class.java,
            TYPE_HAVE_OFFER_MIX to MixOfferDialogInfo::class.java,
            TYPE_HAVE_OFFER_MIX_V2 to MixOfferDialogInfo::class.java,
            TYPE_HAVE_OFFER_TEMP_CREDIT_OLD to DialogInfo.IncreaseCoupon::class.java,
            TYPE_HAVE_OFFER_INTEREST_CUT_OLD to DialogInfo.InterestCut::class.java,
            TYPE_LOTTIE_ANIM to HomeLottieDialogInfo::class.java,
            TYPE_WEB_DIALOG to HomeWebDialogInfo::class.java,
            TYPE_CONFIG_WEB_DIALOG to HomeWebDialogInfo::class.java
        )

        /** 确认类名未被混淆 */
        @JvmStatic
        fun checkMapperName() {
            // check throws IllegalStateException if the class's runtime name is not exactly this
            // string, for example after a rename or package move.
            check("com.lanvano.banana.modules.homepage.BananaExitDialogMapper" == BananaExitDialogMapper::class.java.name)
        }
    }
}
