/*
 * Marker type for the home dialog. Gson routes its JSON to MultiStyleDeserializer, which
 * @MultiStyle configures with mapper and modifier class names.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleMapperClassName = BananaHomeDialogInfo.MAPPER,
    jsonModifierClassName = BananaHomeDialogInfo.MODIFIER
)
interface BananaHomeDialogInfo {
    companion object {
        const val MAPPER = "com.lanvano.banana.modules.homepage.BananaHomeDialogMapper"
        const val MODIFIER = "com.lanvano.banana.modules.homepage.BananaHomeDialogModifier"
    }
}
