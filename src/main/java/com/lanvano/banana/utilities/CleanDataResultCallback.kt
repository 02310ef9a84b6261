/*
 * Adds a type string to a jsbridge CallBackFunction, and from() builds a wrapper that forwards
 * each onCallBack result unchanged to the raw callback.
 */
package com.lanvano.banana.utilities

import com.github.lzyzsd.jsbridge.CallBackFunction

abstract class CleanDataResultCallback(val type: String?) : CallBackFunction {

    companion object {
        @JvmStatic
        fun from(type: String, rawCallback: CallBackFunction): CleanDataResultCallback {
            return object : CleanDataResultCallback(type) {
                override fun onCallBack(data: String?) {
                    rawCallback.onCallBack(data)
                }
            }
        }
    }
}
