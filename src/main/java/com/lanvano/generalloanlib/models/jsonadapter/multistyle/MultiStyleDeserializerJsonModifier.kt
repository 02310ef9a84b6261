/*
 * Hook that rewrites the element about to be deserialized into the chosen style class. None
 * returns it unchanged.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle

import com.google.gson.JsonElement

interface MultiStyleDeserializerJsonModifier {

  fun modifyElement(style: String, element: JsonElement, parentElement: JsonElement?): JsonElement

  object None : MultiStyleDeserializerJsonModifier {
    override fun modifyElement(
      style: String,
      element: JsonElement,
      parentElement: JsonElement?
    ): JsonElement = element
  }

}
