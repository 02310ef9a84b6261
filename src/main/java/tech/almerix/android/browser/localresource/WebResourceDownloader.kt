/*
 * Downloads one resource file over the shared OkHttp client into the directory named by type under
 * rootDir, then returns a new WebResourcePackage for that directory. The body is first written to
 * a timestamped file ending in the downloading suffix and only renamed to its final name once
 * complete. cancel may run on another thread; it sets a volatile flag that download checks after
 * the response arrives and again after copying.
 */
package tech.almerix.android.browser.localresource

import okhttp3.Call
import okhttp3.Request

import tech.almerix.android.browser.FbManager

import java.io.File
import java.io.IOException

/**
 * 用于在线更新离线资源，用于封装 WebResourcePackage 的下载流程。
 * 注意： 请不要直接构造此类，而是通过 [WebResourcePackage] 的工厂方法获取。
 */
internal class WebResourceDownloader(
    private val context: LocalWebResourceContext,
    val url: String,
    private val type: String,
) {

    /**
     * For a url ending in /files/v2 this is v2, and a url ending in a slash gives an empty name.
     */
    val urlFileName: String get() = url.substringAfterLast("/")

    private var activeCall: Call? = null

    @Volatile
    private var cancelled = false

    fun cancel() {
        activeCall?.cancel()
        cancelled = true
    }

    @Throws(
        IOException::class,
        WebResourceDownloadInterruptedException::class,
        WebResourceDownloadFailedException::class
    )
    fun download(): WebResourcePackage {
        val request = Request.Builder()
            .url(url)
            .build()
        val call = FbManager
            .getBuiltOkHttpClient()
            .newCall(request)
            .also {
                activeCall = it
            }

        return call?.execute()?.use { response ->
            if (!response.isSuccessful || cancelled) {
                // A cancelled download is reported as an interruption even when the status code
                // was also unsuccessful.
                if (cancelled) {
                    throw WebResourceDownloadInterruptedException()
                } else {
                    throw WebResourceDownloadFailedException("Response is not successful code = ${response.code}")
                }
            }

            // For example, with type web, name v2 and time 1700, the file is
            // web/1700_v2.resource.downloading under rootDir.
            File(
                context.rootDir,
                "${type}/${System.currentTimeMillis()}_$urlFileName${WebResourcePackage.RESOURCE_SUFFIX}$DOWNLOADING_SUFFIX"
            )
                .apply {
                    parentFile?.mkdirs()
                    // Deleting and then creating the file means the copy always starts from an
                    // empty file, even if one with the same name was left behind.
                    delete()
                    createNewFile()
                }
                .let { file ->
                    try {
                        response.body?.byteStream()?.use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    } catch (e: Exception) {
                        file.delete()
                        // A copy failure on a call that cancel has stopped counts as an
                        // interruption; any other failure wraps its cause.
                        if (activeCall?.isCanceled() == true) {
                            throw WebResourceDownloadInterruptedException()
                        } else {
                            throw WebResourceDownloadFailedException("io failed", e)
                        }
                    }

                    if (cancelled) {
                        file.delete()
                        throw WebResourceDownloadInterruptedException()
                    }

                    // Only after this rename does WebResourcePackage find the file, because it
                    // picks the single entry ending in the resource suffix.
                    file.renameTo(File(context.rootDir, "${type}/$urlFileName${WebResourcePackage.RESOURCE_SUFFIX}"))
                        .let { success ->
                            if (!success) {
                                file.delete()

                                throw WebResourceDownloadFailedException("rename failed")
                            }
                        }
                }

            WebResourcePackage(context, type)
        } ?: throw WebResourceDownloadFailedException("Call is null")
    }

    class WebResourceDownloadFailedException(
        message: String?,
        cause: Throwable? = null,
    ) : Exception(message, cause)

    class WebResourceDownloadInterruptedException : Exception()

    companion object {
        /**
         * 在下载完成之前临时加上的后缀
         */
        private const val DOWNLOADING_SUFFIX = ".downloading"
    }
}
