/*
 * Marker type for the exit dialog, which Gson deserializes through MultiStyleDeserializer,
 * configured by @MultiStyle with a mapper and modifier given by class name.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

/**
 * The class names are plain strings, so the compiler does not check that those classes exist.
 */
@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleMapperClassName = BananaExitDialogInfo.MAPPER,
    jsonModifierClassName = BananaExitDialogInfo.MODIFIER
)
interface BananaExitDialogInfo {
    /**
     * The values are const, which lets them serve as annotation arguments above; renaming the
     * named classes still compiles.
     */
    companion object {
        const val MAPPER = "com.lanvano.banana.modules.homepage.BananaExitDialogMapper"
        const val MODIFIER = "com.lanvano.banana.modules.homepage.BananaExitDialogModifier"
    }
}
