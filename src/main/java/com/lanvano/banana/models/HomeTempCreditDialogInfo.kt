/*
 * Carries the home-screen dialog content for a temporary credit increase: title, tips, and the
 * increased, current and previous credit as strings, plus an optional button and countdown tip.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.DialogButton

import java.io.Serializable

data class HomeTempCreditDialogInfo(
    val title: String?,
    val tips: String?,
    val increaseCredit: String?,
    val currentCredit: String?,
    val previousCredit: String?,
    val button: DialogButton?,
    val countDownTip: CountDownTip?
) : Serializable, BananaHomeDialogInfo
