/*
 * Keeps prefetch calls in a concurrent map under their keys. One Timer thread drops each call once
 * its expiration elapses and notifies expireListener.
 */
package com.lanvano.generalloanlib.network.prefetch

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ApiPrefetchMemoryCache : ApiPrefetchStorage {
    override var expireListener: (ApiPrefetchCall) -> Unit = {}

    private val calls = ConcurrentHashMap<Any, ApiPrefetchCall>()
    private val timer = Timer()

    private fun scheduleExpiry(call: ApiPrefetchCall) {
        // With a negative expiration, the call stays until it is taken or replaced; with zero, it
        // expires as soon as the timer runs.
        if (call.expiration < 0.toDuration(DurationUnit.MILLISECONDS)) return

        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // The call is removed only if its key still maps to this same call, so a timer
                    // left by a replaced or taken call neither removes its successor nor fires the
                    // listener.
                    if (calls.remove(call.key, call)) {
                        expireListener(call)
                    }
                }
            },
            call.expiration.inWholeMilliseconds
        )
    }

    override fun take(key: Any): ApiPrefetchCall? = calls.remove(key)
    override fun put(call: ApiPrefetchCall) {
        calls[call.key] = call
        scheduleExpiry(call)
    }

    override fun putIfAbsent(call: ApiPrefetchCall): Boolean =
        (calls.putIfAbsent(call.key, call) == null)
            .also {
                if (it) {
                    scheduleExpiry(call)
                }
            }

}
