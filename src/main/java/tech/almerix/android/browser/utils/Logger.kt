package tech.almerix.android.browser.utils

import android.util.Log

/**
 * Debug log of the web SDK, written to Logcat under one tag.
 */
class Logger private constructor() {

    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    companion object {
        private const val TAG = "fb-core"
        private val INSTANCE = Logger()

        @JvmStatic
        fun getInstance(): Logger = INSTANCE
    }
}
