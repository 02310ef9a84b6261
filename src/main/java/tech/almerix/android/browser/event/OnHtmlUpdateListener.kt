/*
 * Abstract listener bound to one url at construction; subclasses implement onHtmlUpdate, which is
 * annotated to run on a worker thread.
 */
package tech.almerix.android.browser.event

import androidx.annotation.WorkerThread

/**
 * 通知Native HTML文件发生了更新
 *
 * NOTE：Android WebView只有load HTML内容时才会触发[WebViewClient.onPageFinished]，
 * 如果通过javascript的方式来更新HTML内容，是不会调用到[WebViewClient.onPageFinished]的
 */
abstract class OnHtmlUpdateListener(val url: String) : FbOnEventListener {
    @WorkerThread
    abstract fun onHtmlUpdate()
}
