/*
 * Serializable dialog data holding text, a redirect URL and a countdown tip. Because it implements
 * all three dialog-info interfaces, one instance can be passed to any code that expects one of
 * those dialog types.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaExitDialogInfo
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.ConfirmLoanExitDialogInfo
import com.lanvano.generalloanlib.models.CountDownTip

import java.io.Serializable

/**
 * Every field is nullable, so consumers must handle missing content, URL or countdown.
 */
data class InterestFreeDialogInfo(
    val content: String?,
    val redirectUrl: String?,
    val countDownTip: CountDownTip?
) : Serializable, ConfirmLoanExitDialogInfo, BananaExitDialogInfo, BananaHomeDialogInfo
