/*
 * Serializable data with a nullable prize list, title and lottery chance id, typed as
 * BananaHomeDialogInfo.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import java.io.Serializable

data class SlotMachineModel(
    val items: List<SlotMachinePrize>?,
    val title: String?,
    val lotteryChanceId: String?
) : Serializable, BananaHomeDialogInfo
