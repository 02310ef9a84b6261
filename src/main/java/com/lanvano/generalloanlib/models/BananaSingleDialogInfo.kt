/*
 * Marker type for the single dialog, deserialized by Gson through MultiStyleDeserializer, with
 * @MultiStyle giving the mapper and modifier class names.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleMapperClassName = BananaSingleDialogInfo.MAPPER,
    jsonModifierClassName = BananaSingleDialogInfo.MODIFIER
)
interface BananaSingleDialogInfo {
    /**
     * The names are const strings so they can be annotation arguments; the compiler never checks
     * that they match real classes.
     */
    companion object {
        const val MAPPER = "com.lanvano.banana.modules.homepage.BananaSingleDialogMapper"
        const val MODIFIER = "com.lanvano.banana.modules.homepage.BananaSingleDialogModifier"
    }
}
