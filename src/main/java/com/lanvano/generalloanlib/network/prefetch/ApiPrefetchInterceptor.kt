/*
 * Serves requests tagged with an ApiPrefetch.Resolver from prefetched responses in an
 * ApiPrefetchStorage, and falls back to the network when no entry exists or the prefetch failed.
 * Each attempt is recorded as a Sentry transaction tagged with the URL, with a timing measurement
 * and a status of OK, NOT_FOUND or INTERNAL_ERROR. On a miss, a storage that is also an
 * ApiPrefetchStorageLogger has its records attached, both as packed bytes and as JSON.
 */
package com.lanvano.generalloanlib.network.prefetch

import android.util.Base64
import com.google.gson.Gson
import io.sentry.ISpan
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanStatus
import kotlin.time.TimeSource
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ApiPrefetchInterceptor(private val storage: ApiPrefetchStorage) : Interceptor {
    private val gson = Gson()

    @OptIn(ExperimentalStdlibApi::class)
    private fun encodeHomeV2Log(logger: ApiPrefetchStorageLogger): String {
        return Base64.encodeToString(
            logger.records
                .asSequence()
                .filter { it.key is HttpUrl }
                .map { r ->
                    val url = r.key as HttpUrl
                    encodeRecord(r.opCode, url)
                }
                .toList()
                .toByteArray(),
            Base64.DEFAULT
        )
    }

    /**
     * Bits from high to low: opCode from bit 6 up (toByte keeps only its low two bits),
     * visitMoment in bits 5-4, deepLinkAction present in bit 3, isFirstLaunch true in bit 2,
     * requireTheme not V2 in bit 1, isPushOpen true in bit 0. Example: opCode 1 with
     * visitMoment=OPEN_APP, isFirstLaunch=true, requireTheme=V2 and the others absent gives
     * 64+16+4 = 84.
     */
    private fun encodeRecord(opCode: Int, url: HttpUrl): Byte {
        val opCodeSegment = opCode shl 6
        val visitMomentSegment = url.queryParameter("visitMoment").let {
            when (it) {
                "OPEN_APP" -> 0b01
                "IN_AUTHENTICATION" -> 0b11
                "OTHER" -> 0b10
                else -> 0b00
            }
        } shl 4
        val isDeepLinkSegment =
            (if (url.queryParameter("deepLinkAction") == null) 0b0 else 0b1) shl 3
        val isFirstOpenSegment =
            (if (url.queryParameter("isFirstLaunch") == "true") 0b1 else 0b0) shl 2
        val requiresThemeSegment =
            (if (url.queryParameter("requireTheme") == "V2") 0b0 else 0b1) shl 1
        val isPushOpenSegment =
            (if (url.queryParameter("isPushOpen") == "true") 0b1 else 0b0) shl 0
        return (opCodeSegment
                or visitMomentSegment
                or isDeepLinkSegment
                or isFirstOpenSegment
                or requiresThemeSegment
                or isPushOpenSegment
                ).toByte()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val resolver = request.tag(ApiPrefetch.Resolver::class.java)
        val key = resolver?.resolve(request)
        // Untagged requests, or a resolver that returns null, bypass the storage and Sentry
        // entirely.
        if (key == null) {
            return chain.proceed(request)
        }
        val transaction: ISpan =
            Sentry
                .startTransaction("api_prefetch", "consume").apply {
                    setTag("url", request.url.toString())
                }
        // A null from take means there is no prefetch for this key, so the request goes to the
        // network.
        val call = storage.take(key) ?: run {
            if (storage is ApiPrefetchStorageLogger) {
                transaction.setTag("prefetch_log", encodeHomeV2Log(storage))
                transaction.setData("prefetch_log", gson.toJson(storage.records.map {
                    // Keys are turned into strings so that Gson writes URLs and pairs as plain
                    // text.
                    it.copy(key = it.key.toString())
                }))
            }
            val start = TimeSource.Monotonic.markNow()
            val response = chain.proceed(request)
            val elapsed = start.elapsedNow()
            transaction.setMeasurement(
                "fallback_time",
                elapsed.inWholeMilliseconds,
                MeasurementUnit.Duration.MILLISECOND
            )
            transaction.finish(SpanStatus.NOT_FOUND)
            return response
        }
        val start = TimeSource.Monotonic.markNow()
        // runCatching catches any failure of the prefetch, including an interrupted wait, so the
        // request can still go to the network below.
        val result = runCatching { call.awaitResponse() }
        val elapsed = start.elapsedNow()
        transaction.setMeasurement(
            "take_prefetch_time",
            elapsed.inWholeMilliseconds,
            MeasurementUnit.Duration.MILLISECOND
        )
        if (result.isSuccess) {
            transaction.finish(SpanStatus.OK)
            return result.getOrThrow()
        } else {
            val start = TimeSource.Monotonic.markNow()
            val response = chain.proceed(request)
            val elapsed = start.elapsedNow()
            transaction.setMeasurement(
                "fallback_time",
                elapsed.inWholeMilliseconds,
                MeasurementUnit.Duration.MILLISECOND
            )
            transaction.finish(SpanStatus.INTERNAL_ERROR)
            return response
        }
    }
}
