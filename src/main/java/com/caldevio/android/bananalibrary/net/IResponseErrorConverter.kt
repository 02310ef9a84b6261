/*
 * Contract that takes an instance and a JSON string and returns a value of the same type, or null.
 */
package com.caldevio.android.bananalibrary.net

interface IResponseErrorConverter {

    fun <T> convert(instance: T, jsonString: String): T?
}
