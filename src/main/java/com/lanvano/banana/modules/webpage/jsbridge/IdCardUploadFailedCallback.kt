/*
 * Answers the bridge callback with an empty string on any upload failure and ignores the
 * throwable.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.github.lzyzsd.jsbridge.CallBackFunction

internal class IdCardUploadFailedCallback(private val callback: CallBackFunction) :
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        callback.onCallBack("")
    }
}
