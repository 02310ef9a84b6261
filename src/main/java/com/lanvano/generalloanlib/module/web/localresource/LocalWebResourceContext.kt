/*
 * Declares the directories and HTTP client that the local web resource code shares, and turns a
 * caught throwable plus key/value pairs into an error report.
 */
package com.lanvano.generalloanlib.module.web.localresource

import com.lanvano.generalloanlib.utils.LogReporter
import okhttp3.OkHttpClient
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

interface LocalWebResourceContext {
    val packageRootDir: File
    val unpackDir: File
    val httpClient: OkHttpClient
    val cacheDir: File
}

fun LocalWebResourceContext.reportError(
    code: LogReporter.ErrorCode,
    exception: Throwable,
    vararg params: Pair<String, Any?>
) {
    // The report message is the full printed stack trace, and each pair becomes one report
    // parameter, null values included.
    sendReport(code, exception.stackTraceToString(), *params)
}

private fun Throwable.stackTraceToString(): String {
    return StringWriter().apply { printStackTrace(PrintWriter(this)) }.toString()
}

private fun sendReport(code: LogReporter.ErrorCode, message: String, vararg params: Pair<String, Any?>) {
    LogReporter.forError(code, message).apply {
        params.forEach {
            putParam(it.first, it.second)
        }
    }.report()
}
