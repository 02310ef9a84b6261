/*
 * Supplies, through the StyleMapper interface, a table that pairs each confirm-loan exit dialog
 * type string with the model class for that type. Several keys share one class. The HAVE_OFFER_MIX
 * and HAVE_OFFER_MIX_V2 keys both map to MixOfferDialogInfo, and each _OLD key maps to the same
 * class as its newer key. The companion also holds a guard that compares this class's runtime name
 * with a fixed literal.
 */
package com.lanvano.banana.modules.loan.dialog

import com.lanvano.banana.models.InterestFreeDialogInfo
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.models.PopupData
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.StyleMapper
import com.lanvano.generalloanlib.models.response.LoanConfirmInfoResponse
import com.caldevio.android.bananalibrary.models.NoProguard

@NoProguard
class ConfirmLoanExitDialogMapper : StyleMapper {

    /**
     * Returns the same shared map on every call. A type string that is not a key has no entry in
     * it.
     */
    override fun mappingTable(): Map<String, Class<*>> = table

    companion object {

        const val TYPE_QUESTION = "QUESTION"
        const val TYPE_SEND_OFFER_NONE = "SEND_OFFER_NONE"
        const val TYPE_HAVE_OFFER_TEMP_CREDIT_OLD = "HAVE_OFFER_TEMP_CREDIT_OLD"
        const val TYPE_HAVE_OFFER_INTEREST_CUT_OLD = "HAVE_OFFER_INTEREST_CUT_OLD"
        const val TYPE_HAVE_OFFER_TEMP_CREDIT = "HAVE_OFFER_TEMP_CREDIT"
        const val TYPE_HAVE_OFFER_INTEREST_CUT = "HAVE_OFFER_INTEREST_CUT"
        const val TYPE_HAVE_OFFER_MIX = "HAVE_OFFER_MIX"
        const val TYPE_HAVE_OFFER_MIX_V2 = "HAVE_OFFER_MIX_V2"
        const val TYPE_INCENTIVE_COUPON = "INCENTIVE_COUPON"
        const val TYPE_COMMON_PIC = "COMMON_PIC"
        const val TYPE_INTEREST_FREE = "INTEREST_FREE"

        /**
         * mapOf keeps one entry per key. The key strings must therefore stay distinct, or a later
         * pair would replace an earlier one.
         */
        private val table: Map<String, Class<*>> = mapOf(
            TYPE_QUESTION to LoanConfirmInfoResponse.Questionnaire::class.java,
            TYPE_SEND_OFFER_NONE to PopupData::class.java,
            TYPE_HAVE_OFFER_MIX to MixOfferDialogInfo::class.java,
            TYPE_HAVE_OFFER_MIX_V2 to MixOfferDialogInfo::class.java,
            TYPE_INCENTIVE_COUPON to DialogInfo.CashCoupon::class.java,
            TYPE_COMMON_PIC to DialogInfo.CommonPic::class.java,
            TYPE_INTEREST_FREE to InterestFreeDialogInfo::class.java,

            TYPE_HAVE_OFFER_TEMP_CREDIT to DialogInfo.IncreaseCoupon::class.java,
            TYPE_HAVE_OFFER_INTEREST_CUT to DialogInfo.InterestCut::class.java,

            TYPE_HAVE_OFFER_TEMP_CREDIT_OLD to DialogInfo.IncreaseCoupon::class.java,
            TYPE_HAVE_OFFER_INTEREST_CUT_OLD to DialogInfo.InterestCut::class.java,
        )

        /**
         * Fails if this class has been renamed.
         */
        @JvmStatic
        @Suppress("unused")
        fun checkMapperName() {
            // check throws IllegalStateException when the fully qualified runtime name differs
            // from the literal. Moving the class to another package or renaming it makes this
            // fail.
            check(ConfirmLoanExitDialogMapper::class.java.name == "com.lanvano.banana.modules.loan.dialog.ConfirmLoanExitDialogMapper")
        }
    }
}
