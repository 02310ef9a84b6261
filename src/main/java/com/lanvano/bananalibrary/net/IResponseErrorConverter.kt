/*
 * Contract for turning a JSON error string into a value of the instance's type, or null.
 */
package com.lanvano.bananalibrary.net

interface IResponseErrorConverter {
    fun <T> convert(instance: T, jsonString: String): T?
}
