/*
 * Downloads one resource archive over HTTP into the package root. It writes the archive under a
 * timestamped .downloading name and renames it to its final .resource name only after the copy
 * finishes and no cancel has been seen. cancel() may come from another thread: it aborts the
 * OkHttp call and sets a volatile flag that download() checks after the response and after the
 * copy. Cancellation ends in WebResourceDownloadInterruptedException and other failures in
 * WebResourceDownloadFailedException, with the partial file deleted in both cases.
 */
package com.lanvano.generalloanlib.module.web.localresource

import com.lanvano.generalloanlib.module.web.localresource.WebResourcePackage.Companion.RESOURCE_SUFFIX
import okhttp3.Call
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class WebResourceDownloader internal constructor(
    private val context: LocalWebResourceContext,
    val url: String,
    private val type: String
) {

    class WebResourceDownloadInterruptedException : Exception()

    class WebResourceDownloadFailedException(message: String?, cause: Throwable? = null) : Exception(message, cause)

    /**
     * The last path segment of the URL, so a url ending in /a/v2.zip gives v2.zip.
     */
    val fileName get() = url.substringAfterLast("/")

    @Volatile
    private var cancelled: Boolean = false
    private var currentCall: Call? = null

    fun cancel() {
        currentCall?.cancel()
        cancelled = true
    }

    @Throws(
        WebResourceDownloadFailedException::class,
        WebResourceDownloadInterruptedException::class,
        IOException::class
    )
    fun download(): WebResourcePackage {
        val client = context.httpClient
        val request = Request.Builder().url(url).build()
        val call: Call? = client.newCall(request).also {
            currentCall = it
        }
        return call?.execute()?.use { response ->
            if (!response.isSuccessful || cancelled) {
                // 请求失败或者被外部取消
                if (cancelled) throw WebResourceDownloadInterruptedException()
                throw WebResourceDownloadFailedException("Response is not successful code = ${response.code}")
            }
            // For type "main" and fileName "v2.zip" this is
            // main/<millis>_v2.zip.resource.downloading; the extra suffix keeps it out of the
            // .resource scan in WebResourcePackage, and removeStaleFiles deletes it if it is left
            // behind.
            val tempFile = File(context.packageRootDir, "$type/${System.currentTimeMillis()}_$fileName$RESOURCE_SUFFIX$DOWNLOADING_SUFFIX")
            tempFile.parentFile?.mkdirs()
            tempFile.delete()
            tempFile.createNewFile()
            var exception: Exception? = null
            try {
                response.body?.byteStream()?.use { input ->
                    FileOutputStream(tempFile).use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: Exception) {
                exception = e
            }
            when {
                exception != null -> {
                    tempFile.delete()
                    // A cancel() during the copy makes the stream throw, so the call's cancelled
                    // state decides which exception is raised.
                    if (currentCall?.isCanceled() == true) {
                        // io 抛出异常时，区分是否为请求被取消导致
                        throw WebResourceDownloadInterruptedException()
                    }
                    throw WebResourceDownloadFailedException("io failed", exception)
                }
                cancelled -> {
                    // 请求已被外部取消，删除磁盘中的临时文件
                    tempFile.delete()
                    throw WebResourceDownloadInterruptedException()
                }
                else -> {
                    val zipFile = File(context.packageRootDir, "$type/$fileName$RESOURCE_SUFFIX")
                    if (tempFile.renameTo(zipFile)) {
                    } else {
                        tempFile.delete()
                        throw WebResourceDownloadFailedException("rename failed")
                    }
                }
            }
            // The package constructor rescans the type directory and throws IllegalStateException
            // if it then holds more than one .resource file.
            WebResourcePackage(context, type)
        } ?: throw WebResourceDownloadFailedException("Call is null")
    }

    companion object {
        private const val DOWNLOADING_SUFFIX = ".downloading"
    }
}
