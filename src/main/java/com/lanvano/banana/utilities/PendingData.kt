/*
 * Holds one value that a coroutine can await either before or after it is set, and setData resumes
 * any suspended awaitData. A null value is stored as the LOST marker, so a delivered null differs
 * from no data yet.
 */
package com.lanvano.banana.utilities

import androidx.annotation.MainThread
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PendingData<T> {

    private var data: Any? = null
    /**
     * Only one waiter is kept, so a second awaitData call while suspended replaces the first.
     */
    private var continuation: Continuation<T>? = null

    @MainThread
    suspend fun awaitData(): T? {
        data?.let {
            return if (it == LOST) {
                null
            } else {
                data as? T
            }
        }
        return suspendCancellableCoroutine { continuation = it }
    }

    @MainThread
    fun setData(data: T) {
        if (this.data == null) {
            // Only the first setData resumes a waiter. Later calls just overwrite the stored
            // value.
            this.data = data ?: LOST
            continuation?.resume(data)
            continuation = null
        } else {
            this.data = data ?: LOST
        }
    }

    fun hasContinuation(): Boolean {
        return continuation != null
    }

    fun hasData(): Boolean {
        return data != null
    }

    private object LOST
}
