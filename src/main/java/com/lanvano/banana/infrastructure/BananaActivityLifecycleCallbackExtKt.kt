/*
 * Runs a suspend block only while the app is visible. A listener on the shared lifecycle callback
 * launches the block in the caller's scope on each visible event and cancels it on background. The
 * function itself suspends until its caller is cancelled.
 */
package com.lanvano.banana.infrastructure

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend inline fun repeatOnAppVisible(crossinline block: suspend CoroutineScope.() -> Unit) {
    val lifecycleCallback = BananaActivityLifecycleCallback.getInstance()

    coroutineScope {
        val scope = this
        withContext(Dispatchers.Main.immediate) {
            var job: Job? = null
            val mutex = Mutex()
            val listener = object : BananaActivityLifecycleCallback.AppVisibilityListener {
                override fun onAppBackground(lastActivity: Activity?) {
                    job?.cancel()
                    job = null
                }

                override fun onAppVisible(firstActivity: Activity?) {
                    // The mutex serializes runs, so a block relaunched right after a cancel waits
                    // for the earlier run to release the lock.
                    job = scope.launch { mutex.withLock { coroutineScope { block() } } }
                }
            }
            // suspends until cancelled; ensures listener is removed when outer scope is cancelled
            try {
                suspendCancellableCoroutine<Unit> {
                    // If activities are already started, the block is launched at once rather than
                    // waiting for the next visible event.
                    if (lifecycleCallback.startCount > 0) {
                        listener.onAppVisible(lifecycleCallback.currentActivity)
                    }
                    lifecycleCallback.addVisibilityListener(listener)
                }
            } finally {
                // On cancellation, this stops any running block and detaches the listener so that
                // no later launches happen.
                job?.cancel()
                lifecycleCallback.removeVisibilityListener(listener)
            }
        }
    }
}
