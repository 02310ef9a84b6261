/*
 * Helpers that build an FbLogReporter error report from a code, a message and key-value pairs,
 * then send it straight away. reportError uses the throwable's printed stack trace as the message.
 */
@file:JvmName("LocalWebResourceContextKt")

package tech.almerix.android.browser.localresource

import java.io.PrintWriter
import java.io.StringWriter

import tech.almerix.android.browser.utils.FbLogReporter

internal fun LocalWebResourceContext.reportError(
    code: FbLogReporter.ErrorCode,
    exception: Throwable,
    vararg params: Pair<String, Any?>
) = sendLogReport(
    code = code,
    message = exception.stackTraceToString(),
    params = params
)

internal fun sendLogReport(
    code: FbLogReporter.ErrorCode,
    message: String,
    vararg params: Pair<String, Any?>
) = FbLogReporter.createErrorReporter(
    errorCode = code,
    errorMsg = message
).also {
    // Each pair becomes one report parameter, in argument order, and a null value is passed on as
    // it is.
    params.forEach { param ->
        it.addParam(key = param.first, value = param.second)
    }
}.send()

internal fun Throwable.stackTraceToString(): String = StringWriter().apply {
    this@stackTraceToString.printStackTrace(PrintWriter(this))
}.toString()
