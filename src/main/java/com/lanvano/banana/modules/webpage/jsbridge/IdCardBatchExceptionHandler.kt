/*
 * On any uncaught coroutine failure, it dismisses the web page's loading indicator and gives
 * onGetMultipleResult an empty list; the exception itself is not passed on.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IdCardBatchExceptionHandler(key: CoroutineExceptionHandler.Key,
    private val helper: IdCardOcrHelper) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        helper.webPageFragment.dismissLoading()
        helper.onGetMultipleResult.invoke(listOf())
    }

}
