/*
 * Gson deserializer that reads a style string from the JSON and uses it to pick a concrete class
 * for a MultiStyle-annotated type. It then deserializes into that class. The class comes from a
 * StyleMapper table when one can be built. Otherwise it is the first sealed subclass or listed
 * class whose Style value matches the style. Whenever a lookup finds nothing, the annotation's
 * default factory supplies the result.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal class MultiStyleDeserializer : JsonDeserializer<Any> {
  companion object {
    const val INTERNAL_STYLE = "@INTERNAL_STYLE_(^&^)"
  }

  /**
   * A new factory is created by reflection on every call, so the factory class needs a public
   * no-arg constructor.
   */
  private fun defaultValue(annotation: MultiStyle, type: Class<*>, style: String?): Any? {
    return annotation.defaultValueFactory.java.getConstructor().newInstance().let {
      return@let it as DefaultStyledDataFactory
    }.createDefaultData(type, style)
  }

  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext,
  ): Any? {
    val type = when (typeOfT) {
      is Class<*> -> typeOfT
      is WildcardType -> {
        typeOfT.upperBounds.getOrNull(0) as Class<*>
      }
      else -> null
    } ?: throw RuntimeException("typeOf $typeOfT is unsupported")
    val annotation = type.getAnnotation(MultiStyle::class.java)
      ?: throw RuntimeException("未标记MultiStyle")
    val jsonObject = json as? JsonObject
    // INTERNAL_STYLE takes priority over styleKey, but a JSON null there falls through to
    // styleKey. A non-object json, or a missing or null styleKey, returns the default for a null
    // style.
    val style = jsonObject
      ?.get(INTERNAL_STYLE)?.let {
        if (it is JsonNull) null else it.asString
      }
      ?: (jsonObject?.get(annotation.styleKey)?.takeIf { it !is JsonNull }
        ?: return defaultValue(annotation, type, null)).asString

    // An explicit styleMapper class beats styleMapperClassName. Any reflection or cast failure
    // gives null, which falls back to the annotation-based lookup.
    return try {
      (
        annotation.styleMapper.takeIf { it != StyleMapper.None::class }?.java
          ?: annotation.styleMapperClassName.takeIf { it.isNotEmpty() }?.let { Class.forName(it) }
        )
        ?.getConstructor()?.newInstance()?.let { it as StyleMapper }
    } catch (e: Exception) {
      null
    }.let { styleMapper ->
      if (styleMapper == null) {
        // Sealed subclasses are searched before the explicit list, so the first match in that
        // order wins.
        sequenceOf(
          (if (annotation.useSealedSubclasses) {
            type.kotlin.sealedSubclasses
          } else {
            emptyList()
          }).asSequence(),
          annotation.value.asSequence()
        )
          .flatten()
          .map { it.java }
          .firstOrNull {
            it.getAnnotation(Style::class.java)?.value == style
          } ?: return defaultValue(annotation, type, style)
      } else {
        styleMapper.mappingTable()[style] ?: return defaultValue(annotation, type, style)
      }
    }.let { clazz ->
      val jsonModifier = try {
        (
          annotation.jsonModifier
            .takeIf { it != MultiStyleDeserializerJsonModifier.None::class }
            ?.java
            ?: annotation.jsonModifierClassName.takeIf { it.isNotEmpty() }?.let {
              Class.forName(it)
            }
          )
          ?.getConstructor()
          ?.newInstance()
          ?.let {
            it as MultiStyleDeserializerJsonModifier
          }
      } catch (e: Exception) {
        null
      }
        ?: MultiStyleDeserializerJsonModifier.None

      val modelKey = annotation.modelKey
      // With modelKey set, only that child is deserialized, and the whole object is passed as its
      // parent. A missing child returns the default.
      val subJson = if (modelKey.isNotEmpty()) {
        jsonModifier.modifyElement(
          style = style,
          element = json!!.asJsonObject.get(modelKey) ?: return defaultValue(annotation, type, style),
          parentElement = json
        )
      } else {
        jsonModifier.modifyElement(
          style = style,
          element = json!!,
          parentElement = null
        )
      }

      context.deserialize(subJson, clazz)
    }
  }
}
