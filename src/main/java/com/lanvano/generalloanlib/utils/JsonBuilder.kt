/*
 * Helpers that build a Gson JsonArray or JsonObject by running code against a fresh
 * JsonArrayBuilder or JsonObjectBuilder and returning the container it filled. The typed array
 * helpers walk a collection in its iteration order and pass each item to the matching add method
 * of JsonArrayBuilder, so an empty collection yields an empty array.
 */
package com.lanvano.generalloanlib.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

inline fun buildJsonArray(action: JsonArrayBuilder.() -> Unit): JsonArray {
    return JsonArrayBuilder().apply(action).array
}

inline fun <reified T : Boolean> buildJsonBooleanArray(array: Collection<T>): JsonArray {
    return JsonArrayBuilder().apply {
        array.forEach {
            addBoolean(it)
        }
    }.array
}

inline fun <reified T : Char> buildJsonCharArray(array: Collection<T>): JsonArray {
    return JsonArrayBuilder().apply {
        array.forEach {
            addCharacter(it)
        }
    }.array
}

/**
 * The mapper runs once per item, and its results are added in collection order.
 */
inline fun <T, reified U: JsonElement> buildJsonElementArray(array: Collection<T>, mapper:(T) -> U): JsonArray {
    return JsonArrayBuilder().apply {
        array.forEach {
            add(mapper(it))
        }
    }.array
}

inline fun <reified T : Number> buildJsonNumArray(array: Collection<T>): JsonArray {
    return JsonArrayBuilder().apply {
        array.forEach {
            addNumber(it)
        }
    }.array
}

inline fun buildJsonObject(action: JsonObjectBuilder.() -> Unit): JsonObject {
    return JsonObjectBuilder().apply(action).json
}

inline fun <reified T : String> buildJsonStringArray(array: Collection<T>): JsonArray {
    return JsonArrayBuilder().apply {
        array.forEach {
            addString(it)
        }
    }.array
}
