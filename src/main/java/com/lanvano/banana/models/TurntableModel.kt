/*
 * Carries a title, a nullable list of pieces and a lottery chance id, and is Serializable and
 * typed as a BananaHomeDialogInfo.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import java.io.Serializable

data class TurntableModel(
    val title: String?,
    val items: List<TurntablePiece>?,
    val lotteryChanceId: String?
) : Serializable, BananaHomeDialogInfo
