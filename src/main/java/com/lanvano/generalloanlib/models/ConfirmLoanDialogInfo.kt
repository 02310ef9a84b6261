/*
 * Gson deserializes this marker interface through MultiStyleDeserializer, with MultiStyle naming
 * the mapper class by string, so moving that class requires updating MAPPER.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(styleMapperClassName = ConfirmLoanDialogInfo.MAPPER)
interface ConfirmLoanDialogInfo {
    companion object {
        const val MAPPER = "com.lanvano.banana.modules.loan.dialog.ConfirmLoanDialogMapper"
    }
}
