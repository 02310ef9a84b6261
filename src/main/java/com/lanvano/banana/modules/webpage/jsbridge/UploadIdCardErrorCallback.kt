/*
 * Answers the bridge call with an empty string for any error and ignores the throwable.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction

internal class UploadIdCardErrorCallback(private val callback: CallBackFunction) {
    fun invoke(e: Throwable?) {
        callback.onCallBack("")
    }
}
