/*
 * Wraps one Sentry transaction, which starts as soon as the helper is built and is closed by
 * finish or abort.
 */
package tech.almerix.android.browser.localresource

import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus

import java.util.concurrent.atomic.AtomicBoolean

/**
 * WebResourceColdStartSpanHelper 用于在本地 web 资源冷加载上报性能数据指标
 */
internal class WebResourceColdStartSpanHelper(
    name: String,
    operation: String,
) {
    private var transaction: ITransaction = Sentry.startTransaction(name, operation)
    private var notReported = AtomicBoolean(true)

    /**
     * @param source 资源来源，记录为 webResourceOrigins
     */
    fun finish(source: String? = null) {
        // compareAndSet lets only the first finish call, from any thread, tag and close the
        // transaction; later calls do nothing.
        if (notReported.compareAndSet(true, false)) {
            source?.let {
                transaction.setTag("webResourceOrigins", it)
            }

            transaction.finish(SpanStatus.OK)
        }
    }

    fun abort() {
        if (notReported.get()) {
            transaction.finish(SpanStatus.ABORTED)
        }
    }
}
