/*
 * Carries the content of a mixed offer dialog, with every field nullable. Implementing three
 * dialog-info interfaces lets one instance be used wherever any of those types is expected, and
 * Serializable allows it to be serialized whole.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaExitDialogInfo
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.ConfirmLoanExitDialogInfo
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.DialogButton

import java.io.Serializable

data class MixOfferDialogInfo(
    val title: String?,
    val tips: String?,
    val titleType : String?,
    val button : DialogButton?,
    val countDownTip : CountDownTip?,
    val offerComponent : List<MixOfferDialogComponent>?
) : Serializable, ConfirmLoanExitDialogInfo, BananaExitDialogInfo, BananaHomeDialogInfo{
    companion object{
        /**
         * Known titleType values; titleType is a plain nullable String, so it can hold other
         * values too.
         */
        const val TITLE_TYPE_FIRST_LOAN = "FIRST_LOAN"
        const val TITLE_TYPE_RELOAN = "TITLE_TYPE_RELOAN"
    }
}
