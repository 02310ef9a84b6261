/*
 * Gives a multi-style JSON deserializer the model class for each home-page dialog "style" string,
 * by implementing StyleMapper with one fixed table. Some keys share a class: PROTOCOL and
 * SUPPLEMENT_PROTOCOL both map to HomeProtocolDialogInfo, the two MIX keys to MixOfferDialogInfo,
 * and WEB_DIALOG and CONFIG_WEB_DIALOG to HomeWebDialogInfo. The two *_OLD keys map to the shared
 * library's DialogInfo types, and BananaHomeDialogModifier adds a styleVersion of "v1" to JSON
 * objects of exactly those two styles.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.banana.models.AdComponent
import com.lanvano.banana.models.GuideMsg
import com.lanvano.banana.models.HomeCommonTextDialogInfo
import com.lanvano.banana.models.HomeCreditReportingDialogInfo
import com.lanvano.banana.models.HomeGoldenCardDialogInfo
import com.lanvano.banana.models.HomeInterestCutDialogInfo
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomePrivacyCollection
import com.lanvano.banana.models.HomeTempCreditDialogInfo
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.banana.models.SlotMachineModel
import com.lanvano.banana.models.TurntableModel
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.CommonPicDialogData
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper
import com.caldevio.android.bananalibrary.models.NoProguard

@NoProguard
class BananaHomeDialogMapper : StyleMapper {

    /**
     * The style keys are const vals, so BananaHomeDialogModifier's `when` branches compare against
     * these same compile-time strings. Lookups are exact and case-sensitive, so "ad" would not
     * match TYPE_AD.
     */
    companion object {
        const val TYPE_PROTOCOL = "PROTOCOL"
        const val TYPE_SUPPLEMENT_PROTOCOL = "SUPPLEMENT_PROTOCOL"
        const val TYPE_BUSINESS = "BUSINESS"
        const val TYPE_INCENTIVE_COUPON = "INCENTIVE_COUPON"
        const val TYPE_TEMPORARY_CREDIT = "TEMPORARY_CREDIT"
        const val TYPE_RENEW = "RENEW"
        const val TYPE_AD = "AD"
        const val TYPE_GUIDE_MSG = "GUIDE_MSG"
        const val TYPE_INTEREST_FREE = "INTEREST_FREE"
        const val TYPE_HAVE_OFFER_TEMP_CREDIT = "HAVE_OFFER_TEMP_CREDIT"
        const val TYPE_HAVE_OFFER_INTEREST_CUT = "HAVE_OFFER_INTEREST_CUT"
        const val TYPE_HAVE_OFFER_MIX = "HAVE_OFFER_MIX"
        const val TYPE_HAVE_OFFER_MIX_V2 = "HAVE_OFFER_MIX_V2"
        /**
         * The *_OLD styles are the only ones that BananaHomeDialogModifier rewrites. Renaming
         * either string here also changes which objects get styleVersion "v1".
         */
        const val TYPE_HAVE_OFFER_TEMP_CREDIT_OLD = "HAVE_OFFER_TEMP_CREDIT_OLD"
        const val TYPE_HAVE_OFFER_INTEREST_CUT_OLD = "HAVE_OFFER_INTEREST_CUT_OLD"
        const val TYPE_TURNPLATE_AWARD = "TURNPLATE_AWARD"
        const val TYPE_SLOT_MACHINE = "SLOT_MACHINE"
        const val TYPE_COMMON_TEXT = "COMMON_TEXT"
        const val TYPE_LOTTIE_ANIM = "LOTTIE_ANIM"
        const val TYPE_AD_CREDIT_REPORT = "AD_CREDIT_REPORT"
        const val TYPE_AD_COMMON_CARD = "AD_COMMON_CARD"
        const val TYPE_PRIVACY_COLLECT = "PRIVACY_COLLECT"
        const val TYPE_WEB_DIALOG = "WEB_DIALOG"
        const val TYPE_CONFIG_WEB_DIALOG = "CONFIG_WEB_DIALOG"

        /**
         * The map lives in the companion, so every instance of the mapper shares it. A style that
         * is missing from it has no class here, and what happens then depends on the caller. In
         * mutableMapOf, a repeated key keeps only its last pair, so adding a key twice would
         * silently drop the earlier class.
         */
        private val table: MutableMap<String, Class<*>> = mutableMapOf(
            TYPE_PROTOCOL to BananaHomeResponse.HomeProtocolDialogInfo::class.java,
            TYPE_SUPPLEMENT_PROTOCOL to BananaHomeResponse.HomeProtocolDialogInfo::class.java,
            TYPE_BUSINESS to CommonPicDialogData::class.java,
            TYPE_INCENTIVE_COUPON to DialogInfo.CashCoupon::class.java,
            TYPE_TEMPORARY_CREDIT to BananaHomeResponse.TempCreditPopup::class.java,
            TYPE_RENEW to BananaHomeResponse.RenewPopupData::class.java,
            TYPE_AD to AdComponent::class.java,
            TYPE_GUIDE_MSG to GuideMsg::class.java,
            TYPE_INTEREST_FREE to InterestFreeDialogInfo::class.java,
            TYPE_HAVE_OFFER_TEMP_CREDIT to HomeTempCreditDialogInfo::class.java,
            TYPE_HAVE_OFFER_INTEREST_CUT to HomeInterestCutDialogInfo::class.java,
            TYPE_HAVE_OFFER_MIX to MixOfferDialogInfo::class.java,
            TYPE_HAVE_OFFER_MIX_V2 to MixOfferDialogInfo::class.java,
            TYPE_HAVE_OFFER_TEMP_CREDIT_OLD to DialogInfo.IncreaseCoupon::class.java,
            TYPE_HAVE_OFFER_INTEREST_CUT_OLD to DialogInfo.InterestCut::class.java,
            TYPE_TURNPLATE_AWARD to TurntableModel::class.java,
            TYPE_SLOT_MACHINE to SlotMachineModel::class.java,
            TYPE_COMMON_TEXT to HomeCommonTextDialogInfo::class.java,
            TYPE_LOTTIE_ANIM to HomeLottieDialogInfo::class.java,
            TYPE_AD_CREDIT_REPORT to HomeCreditReportingDialogInfo::class.java,
            TYPE_AD_COMMON_CARD to HomeGoldenCardDialogInfo::class.java,
            TYPE_PRIVACY_COLLECT to HomePrivacyCollection::class.java,
            TYPE_WEB_DIALOG to HomeWebDialogInfo::class.java,
            TYPE_CONFIG_WEB_DIALOG to HomeWebDialogInfo::class.java,
        )

        // Fails if the class has been renamed, since it is looked up by name
        @JvmStatic
        fun checkMapperName() {
            // `check` throws IllegalStateException when the names differ. This literal must be
            // edited together with any package move or class rename.
            check("com.lanvano.banana.modules.homepage.BananaHomeDialogMapper" == BananaHomeDialogMapper::class.java.name)
        }
    }

    /**
     * Returns the shared companion map itself, not a copy. A caller that adds or removes entries
     * changes the table for every later lookup.
     */
    override fun mappingTable(): MutableMap<String, Class<*>> {
        return table
    }
}
