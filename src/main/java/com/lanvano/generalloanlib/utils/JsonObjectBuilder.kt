/*
 * Collects key/value pairs into one Gson JsonObject, which buildJsonObject returns after its block
 * runs. Infix String extensions let a block write key addString value, and the named two-argument
 * methods call those extensions, so both forms write to the same object.
 */
package com.lanvano.generalloanlib.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.PublishedApi

class JsonObjectBuilder {
    /**
     * PublishedApi lets the inline buildJsonObject read this internal field from callers' code.
     */
    @PublishedApi
    internal val json = JsonObject()

    infix fun String.addElement(value: JsonElement?) {
        json.add(this, value)
    }

    infix fun String.addBoolean(value: Boolean?) {
        json.addProperty(this, value)
    }

    infix fun String.addCharacter(value: Char?) {
        json.addProperty(this, value)
    }

    infix fun String.addNumber(value: Number?) {
        json.addProperty(this, value)
    }

    infix fun String.addString(value: String?) {
        json.addProperty(this, value)
    }

    /**
     * The same writes with the key as first argument, the form most callers use.
     */
    @JvmName("putElement")
    fun addElement(key: String, value: JsonElement?) = key.addElement(value)

    @JvmName("putBoolean")
    fun addBoolean(key: String, value: Boolean?) = key.addBoolean(value)

    @JvmName("putString")
    fun addString(key: String, value: String?) = key.addString(value)
}
