/*
 * Posts work to the main looper's queue and tests whether the caller runs on the main thread.
 */
package com.lanvano.supertoolkit.customtools

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
