package com.lanvano.generalloanlib.models.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * For JsonElement fields: a JSON null becomes a Kotlin/Java null instead of JsonNull, so callers
 * only need a null check.
 */
class JsonNullAsNull : JsonDeserializer<JsonElement?> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?,
  ): JsonElement? = json?.takeUnless { it.isJsonNull }
}
