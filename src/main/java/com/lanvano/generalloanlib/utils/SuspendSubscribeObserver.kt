package com.lanvano.generalloanlib.utils

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver

import io.reactivex.disposables.Disposable

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * 把一次请求的结果交给挂起的协程：成功时带结果恢复，失败时带错误和默认的错误处理恢复，
 * 默认处理（提示等）由调用方通过 [YqdApiResult] 决定是否执行。协程取消时请求一并取消。
 */
class SuspendSubscribeObserver<T : YqdBaseResponse>(
    activity: YqdCommonActivity,
    private val cont: CancellableContinuation<YqdApiResult<T>>
) : YqdObserver<T>(activity) {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        cont.invokeOnCancellation { d.dispose() }
    }

    override fun onSuccess(data: T) {
        if (cont.isActive) {
            cont.resume(YqdApiResult(data))
        }
    }

    override fun handleError(e: Throwable?, model: T?) {
        if (cont.isActive) {
            cont.resume(YqdApiResult(model, e, SuspendSubscribeOnError(this)))
        }
    }

    companion object {
        /**
         * The default error handling of YqdObserver, run when the caller asks for it.
         */
        @JvmStatic
        fun handleError(owner: SuspendSubscribeObserver<*>, e: Throwable?, response: YqdBaseResponse?) {
            owner.defaultHandleError(e, response)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun defaultHandleError(e: Throwable?, response: YqdBaseResponse?) {
        super.handleError(e, response as T?)
    }
}
