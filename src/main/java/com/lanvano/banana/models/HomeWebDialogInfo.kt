/*
 * Describes a web-page dialog that can serve as a home, exit or single dialog: a page url, a
 * loading flag and a data payload. Gson fills data through the nested deserializer, so any JSON
 * value the server sends there is kept as raw text rather than mapped to a type.
 */
package com.lanvano.banana.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.BananaExitDialogInfo
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.BananaSingleDialogInfo

import java.io.Serializable
import java.lang.reflect.Type

/**
 * data: 采用在属性上增加自定义的 JsonAdapter，将原始 JSON 内容保留为 String 类型
 */
data class HomeWebDialogInfo(
    val url: String?,
    val showLoading: Boolean,
    @JsonAdapter(HomeWebDialogInfo.HomeWebDialogDataDeserializer::class)
    val data: String?
) : Serializable, BananaHomeDialogInfo, BananaExitDialogInfo, BananaSingleDialogInfo {
    /**
     * Applied through the JsonAdapter annotation on data, so other String fields still parse
     * normally.
     */
    class HomeWebDialogDataDeserializer : JsonDeserializer<String> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): String? {
            // JsonElement.toString gives compact JSON text, so an object {"a":1} becomes the
            // string {"a":1}, and a JSON string "x" keeps its quotes.
            return json?.toString()
        }
    }
}
