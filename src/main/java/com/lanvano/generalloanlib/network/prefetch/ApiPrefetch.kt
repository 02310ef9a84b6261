/*
 * Describes one prefetch of a Retrofit request. Chained setters choose its storage key, expiry and
 * duplicate handling, then storeIn registers a pending entry in an ApiPrefetchStorage and runs the
 * request synchronously on the calling thread. The body is read fully into memory, so the network
 * response can be closed while the stored copy stays readable, and the outcome completes the
 * pending entry whether it succeeded or failed.
 */
package com.lanvano.generalloanlib.network.prefetch

import kotlin.jvm.JvmStatic
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.closeQuietly
import okio.Buffer
import retrofit2.Call
import retrofit2.Retrofit

class ApiPrefetch(
    call: Call<*>,
    private val retrofit: Retrofit,
    private val annotations: Array<out Annotation>
) {
    /**
     * A null key makes applyResolver fall back to the URL and makes ApiPrefetchInterceptor skip
     * the prefetch lookup.
     */
    fun interface Resolver {
        companion object {
            @JvmStatic
            val urlKeyResolver: Resolver = Resolver { request -> request.url }

            @JvmStatic
            val nullKeyResolver: Resolver = Resolver { null }

            /**
             * Pairs the URL with value, so prefetches of one URL stay apart when their values
             * differ.
             */
            @JvmStatic
            fun withValue(value: Any): Resolver = Resolver { request -> request.url to value }
        }

        fun resolve(request: Request): Any?
    }

    private val request = call.request()
    private var key: Any = request.url

    /**
     * This is negative by default, and ApiPrefetchMemoryCache schedules no expiry for a negative
     * value.
     */
    private var expiration: Duration = (-1).toDuration(DurationUnit.MILLISECONDS)

    private var duplicateStrategy = DuplicateStrategy.Replace

    /**
     * A strategy to handle possible duplicate key of an `ApiPrefetch` in [ApiPrefetchStorage].
     */
    enum class DuplicateStrategy {
        /**
         * To always replace the older one with the newly-generated `ApiPrefetch`.
         */
        Replace,

        /**
         * To ignore the newly-generated `ApiPrefetch` and keep the older `ApiPrefetch` unchanged.
         */
        Ignore
    }

    fun setDuplicateStrategy(duplicateStrategy: DuplicateStrategy): ApiPrefetch {
        this.duplicateStrategy = duplicateStrategy
        return this
    }

    fun setKey(key: Any): ApiPrefetch {
        this.key = key
        return this
    }

    fun applyResolver(resolver: Resolver): ApiPrefetch {
        key = resolver.resolve(request) ?: request.url
        return this
    }

    fun storeIn(storage: ApiPrefetchStorage) {
        // The entry is stored before the request runs, so a consumer can find it and wait on it
        // while the network call is still in flight.
        val self = ApiPrefetchPendingResponse(key, expiration)
        when (duplicateStrategy) {
            DuplicateStrategy.Replace -> storage.put(self)
            // With Ignore, an existing entry under the same key wins and no request is sent.
            DuplicateStrategy.Ignore -> if (!storage.putIfAbsent(self)) return
        }

        var response: Response? = null
        val result = runCatching {
            val executed = retrofit.callFactory().newCall(request.passThroughRequest()).execute()
            response = executed
            // A null body throws here and is captured as a failed result.
            val originalBody = executed.body!!
            val copiedBody = Buffer().apply {
                writeAll(originalBody.source())
            }.asResponseBody(originalBody.contentType(), originalBody.contentLength())
            executed.newBuilder().body(copiedBody).build()
        }
        // Closes the network response on both outcomes; the returned response holds only the
        // in-memory copy.
        response?.closeQuietly()

        self.complete(result)
    }

    private fun Request.passThroughRequest(): Request = this

    fun setExpiration(expiration: Duration): ApiPrefetch {
        this.expiration = expiration
        return this
    }
}
