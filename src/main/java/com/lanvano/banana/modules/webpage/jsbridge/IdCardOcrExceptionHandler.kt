/*
 * On any uncaught coroutine failure, it reports through onGetPictureFailed tagged "SCAN_SINGLE",
 * with the two leading arguments null and the original exception wrapped in a new Exception.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IdCardOcrExceptionHandler(key: CoroutineExceptionHandler.Key,
    private val helper: IdCardOcrHelper) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        helper.onGetPictureFailed.invoke(
            null, null,
            "SCAN_SINGLE",
            Exception(exception)
        )
    }

}
