/*
 * Defines the kinds of turntable piece as a sealed hierarchy whose subclasses are bound through
 * @Style tags to values of the "type" key that MultiStyleDeserializer handles. Each subclass calls
 * the base constructor with no argument, so itemId starts as null.
 */
package com.lanvano.banana.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import java.io.Serializable

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(styleKey = "type", value = [])
sealed class TurntablePiece(
    val itemId: String? = null
) : Serializable {

    @Style(TYPE_TEXT)
    data class TextPiece(
        val title: String?,
        val describe: String?
    ) : TurntablePiece(), Serializable

    @Style(TYPE_RICH_TEXT)
    data class RichTextPiece(
        val title: String?,
        val highLightTitle: String?,
        val describe: String?
    ) : TurntablePiece(), Serializable

    @Style(TYPE_IMAGE)
    data class ImagePiece(
        val describe: String?
    ) : TurntablePiece(), Serializable


    companion object {
        const val TYPE_TEXT = "TEXT"
        /**
         * RichTextPiece is matched on "PLAIN_TEXT", not on a "RICH_TEXT" string.
         */
        const val TYPE_RICH_TEXT = "PLAIN_TEXT"
        const val TYPE_IMAGE = "IMAGE"
    }
}
