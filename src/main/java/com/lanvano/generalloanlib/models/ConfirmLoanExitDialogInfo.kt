/*
 * Gson deserializes this interface through MultiStyleDeserializer, and MultiStyle names both a
 * mapper and a JSON modifier class by fully qualified string.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleMapperClassName = ConfirmLoanExitDialogInfo.MAPPER,
    jsonModifierClassName = ConfirmLoanExitDialogInfo.MODIFIER
)
interface ConfirmLoanExitDialogInfo {

    companion object {
        /**
         * Both names are plain strings, so the compiler won't catch a moved or renamed class.
         */
        const val MAPPER = "com.lanvano.banana.modules.loan.dialog.ConfirmLoanExitDialogMapper"
        const val MODIFIER = "com.lanvano.banana.modules.loan.dialog.ConfirmLoanExitDialogJsonModifier"
    }
}
