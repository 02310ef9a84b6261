/*
 * Turns one Qiniu upload callback into an RxJava Observable that emits a single QiNiuResponse. On
 * subscribe, one handler object acts as both the observer's Disposable and the SDK completion
 * callback. Subclasses start the upload with that handler and a cancel check that reads its
 * disposed flag. The handler closes a Sentry transaction and then forwards a result or an error.
 */
package com.lanvano.generalloanlib.module.qiniu

import com.lanvano.generalloanlib.module.oss.OSSException
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse
import com.lanvano.supertoolkit.customtools.Logger
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import org.json.JSONObject

/**
 * 自定义 Rx observable, 用于上传文件
 */
internal abstract class QiNiuBaseObservable(protected val key: String) : Observable<QiNiuResponse>() {
    override fun subscribeActual(observer: Observer<in QiNiuResponse>) {

        // 包装并 callback, 确保触发 dispose 后不会收到回调
        val cbHandler = InnerQiNiuCompleteHandler(observer)
        // onSubscribe runs before startUpload so the observer holds the Disposable before the
        // upload begins and any callback arrives.
        observer.onSubscribe(cbHandler)

        try {
            // 需把 dispose 信号传给底层的 sdk
            startUpload(cbHandler) { cbHandler.isDisposed }
        } catch (e: Exception) {
            // Only exceptions thrown while startUpload runs end here, as an OSSException with code
            // 1001. Upload failures reported later come through complete instead.
            Logger.getInstance().d("上传图片失败:$e")
            observer.onError(OSSException(key, "QINIU", mapOf("code" to 1001, "message" to e.message)))
        }
    }

    abstract fun startUpload(completionHandler: UpCompletionHandler, cancelSignal: () -> Boolean)

    private class InnerQiNiuCompleteHandler(private val downstream: Observer<in QiNiuResponse>) : UpCompletionHandler, Disposable {

        // @Volatile lets a dispose on one thread be seen by complete and by the cancel check on
        // another.
        @Volatile
        private var disposed: Boolean = false

        // The transaction starts when the handler is built during subscription, so its time covers
        // the whole upload.
        private var span: ISpan = Sentry.startTransaction("zebra_upload_qiniu_oss", "monitor")
        override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
            // A disposed handler sends nothing downstream. Only the span is closed, as cancelled.
            if (disposed) {
                // 上传被取消了
                span.finish(SpanStatus.CANCELLED)
                return
            }

            // A null info counts as failure and is passed to OSSException as it is.
            if (info != null && info.isOK) {
                span.finish(SpanStatus.OK)
                downstream.onNext(QiNiuResponse(key, info, response))
                downstream.onComplete()
            } else {
                span.finish(SpanStatus.INTERNAL_ERROR)
                downstream.onError(OSSException(key, "QINIU", info))
            }
        }

        override fun isDisposed(): Boolean = disposed

        override fun dispose() {
            disposed = true
        }

    }
}
