/*
 * Times Gson deserialization of chosen classes with Sentry transactions. The factory answers only
 * for raw types listed exactly in targetTypes, wrapping the adapter Gson would otherwise use, so
 * that read is timed and write passes straight through.
 */
package com.lanvano.banana.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.lanvano.banana.models.response.BananaHomeResponse
import io.sentry.Sentry
import io.sentry.SpanStatus

class GsonParsePerformanceMonitor : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>?): TypeAdapter<T>? {
        val classType = type?.rawType
        // 仅仅监控要求的类
        if (classType != null && type != null && targetTypes.contains(classType)) {
            // Passing this makes Gson skip this factory when finding the next adapter, so the
            // wrapper never gets itself back and recurses.
            val delegate = gson.getDelegateAdapter(this, type)
            return object : TypeAdapter<T>() {
                override fun read(`in`: JsonReader?): T? {
                    val span = Sentry.startTransaction("gson", "parse")
                    span.setTag("classSimpleName", classType.simpleName)
                    val value = delegate.read(`in`)
                    span.finish(SpanStatus.OK)
                    return value
                }

                override fun write(out: JsonWriter?, value: T) {
                    delegate.write(out, value)
                }
            }
        }
        // Null tells Gson this factory does not handle the type, so the lookup moves on to the
        // next factory.
        return null
    }

    companion object {
        private val targetTypes: List<Class<*>> = listOf(
            BananaHomeResponse.HomeBody::class.java
        )
    }
}
