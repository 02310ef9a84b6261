/*
 * Holds a string, such as a JSON array's text, as a Serializable value for Bundles.
 */
package com.zalratec.rpa.extension

import java.io.Serializable

open class JsonSerializable(private val value: String) : Serializable {
    fun getValue(): String = value
}
