/*
 * Gson adapter factory for StyleTransfer-annotated types. Before delegating, it copies the value
 * under the annotation's source key into the transferTo child object as
 * MultiStyleDeserializer.INTERNAL_STYLE. This lets a child pick its style from a key on its
 * parent. Writing goes straight to the delegate adapter.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class NestedMultiStyleParentAdapterFactory : TypeAdapterFactory {
  override fun <T> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T>? {
    return type?.rawType?.getAnnotation(StyleTransfer::class.java)?.let { annotation ->
      object : TypeAdapter<T>() {
        override fun read(`in`: JsonReader?): T? {
          val jsonElement = gson.fromJson<JsonElement>(`in`, JsonElement::class.java)
          if (jsonElement !is JsonObject) {
            // A non-object has no keys to move, so it is parsed unchanged.
            return gson.getDelegateAdapter(null, type).fromJsonTree(jsonElement)
          }

          // move style key to transfer-to object
          val styleElement = jsonElement[annotation.source]
          (jsonElement[annotation.transferTo]).let { element ->
            if (element is JsonObject) {
              // Only an object child receives the key. A missing source is stored as JSON null,
              // which the deserializer treats as absent.
              element.add(MultiStyleDeserializer.INTERNAL_STYLE, styleElement)
            }
          }

          return gson.getDelegateAdapter(null, type).fromJsonTree(jsonElement)
        }

        override fun write(out: JsonWriter?, value: T?) {
          gson.getDelegateAdapter(null, type).write(out, value)
        }
      }
    }
  }
}
