package tech.almerix.android.browser.localresource

import io.sentry.ISpan
import io.sentry.SpanStatus

import java.io.FilterInputStream
import java.io.InputStream

import tech.almerix.android.browser.FbManager

/**
 * MonitorInputStream 用于监控本地 web 资源告警上报
 */
class MonitorInputStream(
    inputStream: InputStream,
    private val span: ISpan?,
    private val onCloseCallback: (() -> Unit)?,
) : FilterInputStream(inputStream) {

    private val wrappedStream = inputStream

    /**
     * The wrapped stream is closed before the span finishes. The callback only runs in debug
     * mode.
     */
    override fun close() {
        super.close()
        span?.finish(SpanStatus.OK)
        if (FbManager.isDebug()) {
            onCloseCallback?.invoke()
        }
    }
}
