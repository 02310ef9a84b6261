/*
 * Blocks awaitResponse callers on a one-shot latch until complete stores a result, then returns
 * its response or rethrows its failure.
 */
package com.lanvano.generalloanlib.network.prefetch

import java.util.concurrent.CountDownLatch
import kotlin.time.Duration
import okhttp3.Response

internal class ApiPrefetchPendingResponse(
    override val key: Any,
    override val expiration: Duration
) : ApiPrefetchCall {

    private var result: Result<Response>? = null
    private val latch = CountDownLatch(1)

    override fun awaitResponse(): Response {
        latch.await()
        // A null passed to complete makes this throw IllegalStateException.
        return checkNotNull(result).getOrThrow()
    }

    fun complete(response: Result<Response>?) {
        result = response
        latch.countDown()
    }
}
