/*
 * A prefetched request that a consumer can block on, plus its storage key and lifetime.
 */
package com.lanvano.generalloanlib.network.prefetch

import kotlin.time.Duration
import okhttp3.Response

interface ApiPrefetchCall {
    @Throws(InterruptedException::class)
    fun awaitResponse(): Response
    val key: Any
    val expiration: Duration
}
