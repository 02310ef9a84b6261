/*
 * Collects values into one Gson JsonArray; each add call appends directly to the exposed array, in
 * call order.
 */
package com.lanvano.generalloanlib.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement

import kotlin.PublishedApi

class JsonArrayBuilder {
    @PublishedApi
    internal val array = JsonArray()

    fun add(value: JsonElement?) = array.add(value)
    fun addBoolean(value: Boolean?) = array.add(value)
    fun addCharacter(value: Char?) = array.add(value)
    fun addNumber(value: Number?) = array.add(value)
    fun addString(value: String?) = array.add(value)
}
