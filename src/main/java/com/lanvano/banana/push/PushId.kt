/*
 * Hands out process-wide unique notification ids thread-safely; the first is 2.
 */
package com.lanvano.banana.push

import java.util.concurrent.atomic.AtomicInteger

object PushId {
    private val idCounter = AtomicInteger(1)

    fun nextId(): Int {
        return idCounter.incrementAndGet()
    }
}
