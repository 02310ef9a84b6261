package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

/**
 * Resumes [cont] once with the call's outcome. An error result keeps the activity's default error handling
 * (super.handleError) for the caller to run through [YqdApiResult.getOrNull]/[YqdApiResult.getOrThrow].
 */
internal class SuspendSubscribeObserver<T : YqdBaseResponse>(
    activity: YqdCommonActivity,
    private val cont: CancellableContinuation<YqdApiResult<T>>
) : YqdObserver<T>(activity) {

    override fun onSuccess(data: T) {
        if (cont.isActive) cont.resume(YqdApiResult(data))
    }

    override fun handleError(e: Throwable?, model: T?) {
        if (cont.isActive) cont.resume(YqdApiResult(model, e, SuspendSubscribeOnError(this)))
    }

    companion object {
        fun handleError(owner: SuspendSubscribeObserver<*>, e: Throwable?, response: YqdBaseResponse?) {
            @Suppress("UNCHECKED_CAST")
            (owner as SuspendSubscribeObserver<YqdBaseResponse>).defaultHandleError(e, response)
        }
    }

    private fun defaultHandleError(e: Throwable?, response: T?) {
        super.handleError(e, response)
    }
}
