/*
 * Downloads an HTML page to <directoryName>/cache.html under resourceDir and stores the version
 * header beside it in version.txt. The body goes to a uniquely named .downloading file, which
 * replaces cache.html only after a full copy that was not cancelled. cancel may come from another
 * thread: it cancels the OkHttp call and sets a volatile flag, which download checks after the
 * response and again after the copy. A version that differs from the stored one triggers
 * FbEventManager.notifyHtmlUpdate.
 */
package tech.almerix.android.browser.localresource

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Request
import tech.almerix.android.browser.FbEventManager
import tech.almerix.android.browser.FbManager

internal class HtmlResourceDownloader(
    private val resourceDir: File,
    private val directoryName: String,
    val url: String
) {
    private var activeCall: Call? = null

    @Volatile
    private var cancelled = false

    /**
     * Taken from the response header named by FbManager.getEnvironment(), or "" when that name or
     * header is absent. It is set before the body copy, so it can hold a value that never reached
     * version.txt.
     */
    var downloadedVersion: String = ""

    /**
     * If this is called before download starts, the flag still makes the next download throw the
     * interrupted exception once its response arrives.
     */
    fun cancel() {
        activeCall?.cancel()
        cancelled = true
    }

    @Throws(
        IOException::class,
        InterruptedException::class,
        WebResourceDownloadInterruptedException::class,
        WebResourceDownloadFailedException::class
    )
    fun download() {
        val call = FbManager.getBuiltOkHttpClient().newCall(Request.Builder().url(url).build())
        activeCall = call
        // The trailing elvis throw applies only when the call or its response is null, because the
        // use block itself returns Unit.
        call?.execute()?.use { response ->
            if (!response.isSuccessful || this.cancelled) {
                when {
                    this.cancelled -> throw WebResourceDownloadInterruptedException()
                    else -> throw WebResourceDownloadFailedException("Response is not successful code = ${response.code}")
                }
            }
            val downloadingFile = File(
                resourceDir,
                "$directoryName/${System.currentTimeMillis()}_$CACHE_HTML_FILE_NAME$DOWNLOADING_SUFFIX"
            )
            val versionFile = File(resourceDir, "$directoryName/$VERSION_FILE_NAME")
            downloadedVersion =
                FbManager.getEnvironment()?.let { response.header(it) } ?: ""
            // Read before anything is written, and null on the first download, which therefore
            // sends no update event.
            val oldVersion = if (versionFile.exists()) versionFile.readText() else null
            downloadingFile.parentFile?.mkdirs()
            downloadingFile.delete()
            downloadingFile.createNewFile()
            try {
                // A null body copies nothing, and the empty file then goes on to become
                // cache.html.
                response.body?.byteStream()?.use { ins ->
                    FileOutputStream(downloadingFile).use { out ->
                        ins.copyTo(out)
                    }
                }
            } catch (e: Exception) {
                downloadingFile.delete()
                if (activeCall?.isCanceled() == true) {
                    throw WebResourceDownloadInterruptedException()
                } else {
                    throw WebResourceDownloadFailedException("io failed", e)
                }
            }
            if (this.cancelled) {
                downloadingFile.delete()
                throw WebResourceDownloadInterruptedException()
            }
            val cacheFile = File(resourceDir, "$directoryName/$CACHE_HTML_FILE_NAME")
            if (downloadingFile.renameTo(cacheFile)) {
                // Nothing
            } else {
                // Retries once after 500 ms, and the sleep can throw the InterruptedException that
                // download declares.
                Thread.sleep(500)
                if (downloadingFile.renameTo(cacheFile)) {
                    //Nothing
                } else {
                    downloadingFile.delete()
                    throw WebResourceDownloadFailedException("rename failed")
                }
            }
            // version.txt is written only once cache.html holds the new copy, so a failed or
            // cancelled download keeps the old version beside the old file.
            versionFile.delete()
            versionFile.createNewFile()
            versionFile.writeText(downloadedVersion)
            // For example, old "a" and new "b" sends the event, while old "" with new "", or no
            // old file at all, does not.
            if (oldVersion != null && downloadedVersion != oldVersion) {
                FbEventManager.notifyHtmlUpdate(
                    directoryName
                )
            }
        } ?: throw WebResourceDownloadFailedException("Call is null")
    }

    class WebResourceDownloadInterruptedException : Exception()

    class WebResourceDownloadFailedException(message: String?, cause: Throwable? = null) :
        Exception(message, cause)

    companion object {
        const val CACHE_HTML_FILE_NAME = "cache.html"
        const val VERSION_FILE_NAME = "version.txt"
        private const val DOWNLOADING_SUFFIX = ".downloading"
    }
}
