/*
 * Wraps one asynchronous Aliyun OSS put-object upload as an RxJava Observable that emits a single
 * AliOSSResponse and completes, or signals an error. Each subscription builds a fresh
 * InnerCompletedCallback, which starts a Sentry transaction, then the subclass's startUpload
 * launches the SDK task and the observer receives a Disposable bound to that task. Disposing first
 * raises the callback's cancelled flag and then cancels the task, so any result that still arrives
 * only closes the span and emits nothing.
 */
package com.lanvano.generalloanlib.module.oss.ali

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lanvano.generalloanlib.models.AliOSSResponse
import com.lanvano.generalloanlib.module.oss.OSSException
import com.lanvano.supertoolkit.customtools.Logger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * key is the OSS object key; subclasses put it in the upload request, and it is copied into every
 * emitted response and error.
 */
abstract class AliBaseObservable(protected val key: String) : Observable<AliOSSResponse>() {

    override fun subscribeActual(observer: Observer<in AliOSSResponse>) {
        val completedCallback = InnerCompletedCallback(observer, key)
        try {
            val task = startUpload(completedCallback)
            // onSubscribe is called only after startUpload has returned a task, so the Disposable
            // always refers to a live task.
            observer.onSubscribe(object : Disposable {
                override fun dispose() {
                    // The flag is raised before the task is cancelled, so a result racing with
                    // dispose is already seen as cancelled and stays silent.
                    completedCallback.cancel()
                    task.cancel()
                }

                override fun isDisposed(): Boolean {
                    // Reports the SDK task's cancel state, not the callback's flag.
                    return task.isCanceled()
                }

            })
        } catch (e: Exception) {
            // A throw while starting the upload is reported synchronously: the observer gets an
            // already-disposed Disposable, then an AliOSSException carrying the key and cause.
            Logger.getInstance().d("上传图片失败:$e")
            observer.onSubscribe(Disposables.disposed())
            observer.onError(AliOSSException(key, e))
        }
    }

    /**
     * Implementations build and start the request and must route its outcome to completedCallback,
     * which is where the observer events are emitted.
     */
    abstract fun startUpload(
        completedCallback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>
    ): OSSAsyncTask<PutObjectResult>

    private class InnerCompletedCallback(
        val observer: Observer<in AliOSSResponse>,
        private val key: String
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        // Written by dispose on the disposing thread and read inside the SDK callbacks, hence
        // volatile.
        @Volatile
        private var cancelled = false

        // The transaction starts when the callback is built, once per subscription, and is
        // finished in onSuccess or onFailure with CANCELLED, INTERNAL_ERROR or OK.
        private var span: ISpan = Sentry.startTransaction(
            "zebra_upload_aliyun_oss",
            "monitor"
        )

        override fun onFailure(
            request: PutObjectRequest,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            // After dispose the observer gets no terminal event; only the span is closed.
            if (cancelled) {
                span.finish(SpanStatus.CANCELLED)
                return
            }
            // A client exception takes precedence when both are set: it reports the fixed code
            // 1001 with its message, while a service exception reports its OSS error code, HTTP
            // status, request and host ids and raw message.
            span.finish(SpanStatus.INTERNAL_ERROR)
            // 请求异常
            if (clientException != null) {
                // 本地异常如网络异常等
                observer.onError(
                    OSSException(
                        key, "ALIYUN", mapOf(
                            "code" to 1001,
                            "message" to clientException.message
                        )
                    )
                )
            } else if (serviceException != null) {
                // 服务异常
                observer.onError(
                    OSSException(
                        key, "ALIYUN", mapOf(
                            "code" to serviceException.errorCode,
                            "message" to serviceException.message,
                            "statusCode" to serviceException.statusCode,
                            "requestId" to serviceException.requestId,
                            "hostId" to serviceException.hostId,
                            "rawMessage" to serviceException.rawMessage
                        )
                    )
                )
            } else {
                // With neither exception present, the error carries only the key and the provider
                // tag.
                observer.onError(OSSException(key, "ALIYUN"))
            }
        }

        // Emits exactly one response, holding the key and the SDK result, followed by onComplete.
        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
            if (cancelled) {
                span.finish(SpanStatus.CANCELLED)
                return
            }
            span.finish(SpanStatus.OK)
            observer.onNext(
                AliOSSResponse(
                    key = key,
                    result = result
                )
            )
            observer.onComplete()
        }

        // Only silences later callbacks; the task itself is cancelled by the Disposable.
        fun cancel() {
            cancelled = true
        }
    }
}
