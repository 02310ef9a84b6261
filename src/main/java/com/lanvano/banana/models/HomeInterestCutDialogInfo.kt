/*
 * Data for a home dialog with discount text, an amount with a description and bubble text, a
 * button and a countdown tip.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.DialogButton
import java.io.Serializable

/**
 * Every field is nullable, so any of them may be missing.
 */
data class HomeInterestCutDialogInfo(
    val title: String?,
    val discount: String?,
    val discountHighlight: String?,
    val amount:String?,
    val amountDesc: String?,
    val amountBubbleText: String?,
    val button: DialogButton?,
    val countDownTip: CountDownTip?
) : Serializable, BananaHomeDialogInfo
