/*
 * Keeps local copies of configured HTML pages and serves them in place of network requests,
 * refreshing them in the background. The config from FbManager gives a host and a map from each
 * key to its paths. syncFromServer downloads every mapped page, startPolling schedules updateHtml
 * to refresh stale copies, and interceptRequest answers a matching request from the key's
 * cache.html and then starts a refetch. resourceMapping and hostUri are shared by these paths and
 * set by whichever runs first. Each new sync or update coroutine cancels the previous one, and
 * every intercept, download and update is recorded as a Sentry transaction.
 */
package tech.almerix.android.browser.localresource

import android.content.Context
import android.net.Uri
import androidx.annotation.MainThread
import io.sentry.ISpan
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.debugTools.VConsoleTools
import tech.almerix.android.browser.models.LocalWebResourceConfig
import tech.almerix.android.browser.models.VConsoleData
import tech.almerix.android.browser.models.WebResource
import tech.almerix.android.browser.utils.FbLogReporter
import tech.almerix.android.browser.utils.Logger

/**
 * The context is used only to locate filesDir for the cache directory.
 */
class LocalHtmlResourceManager(context: Context) {

    /**
     * Maps each key to its request paths. It is read on request threads and written from
     * coroutines, and stays null until sync or the first enabled intercept loads it.
     */
    @Volatile
    private var resourceMapping: Map<String, List<String>>? = null

    /**
     * Only its host is compared with incoming requests; download URLs are built from its whole
     * string form.
     */
    @Volatile
    private var hostUri: Uri? = null
    /**
     * The latest sync coroutine, which updateHtml waits on before building its download list.
     */
    private var syncJob: Job? = null
    /**
     * The latest update coroutine, cancelled by the next update or by stopPolling.
     */
    private var updateJob: Job? = null

    /**
     * Non-null means polling is scheduled, so startPolling does nothing.
     */
    private var pollingFuture: ScheduledFuture<*>? = null

    companion object {
        private const val RESOURCE_UPDATING_NAME = "resource.updating"
    }

    /**
     * Each key gets a subdirectory holding cache.html, version.txt and, during a refetch, the
     * marker file.
     */
    private val resourceDir: File = File(context.filesDir, "html_resource")

    /**
     * Any uncaught exception from a coroutine in scope wipes the whole cache, so intercepts find
     * no cache.html and return null until a download writes one again.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            deleteResourceDir()
        }
    }

    /**
     * SupervisorJob keeps one failed download coroutine from cancelling the scope or its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler)
    /**
     * The single thread only launches a coroutine on each tick, so it is never held by a download.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    init {
        resourceDir.mkdirs()
        // The staleness check runs off the constructing thread.
        scope.launch {
            deleteIfStale()
        }
    }

    private fun updateHtml() {
        // The previous job is captured before updateJob is replaced and is cancelled inside the
        // new coroutine.
        val lastJob = updateJob
        updateJob = scope.launch {
            lastJob?.cancel()
            // Joining the sync job keeps an update from racing a full sync over the same files and
            // lets it use the mapping that sync sets.
            if (syncJob != null) {
                try {
                    syncJob?.join()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val pendingDownloads = HashMap<String, String>()
            resourceMapping?.forEach {
                val htmlCacheFile = File(resourceDir, "${it.key}/cache.html")
                if (htmlCacheFile.exists()) {
                    // With a 60 s polling interval the threshold is 15,000 ms: a copy written 10 s
                    // ago is skipped, one written 20 s ago is queued.
                    val delay =
                        (System.currentTimeMillis() - htmlCacheFile.lastModified()).toDouble()
                    // Files refreshed within a quarter of the polling interval are skipped
                    if (delay > FbManager.getLocalWebResourceConfig()!!.htmlMapping!!.htmlPollingInterval * 0.25 * 1000) {
                        // The URL is the host string followed by the key's only path, since
                        // single() requires each list to hold exactly one element.
                        pendingDownloads[it.key] = hostUri.toString() + it.value.single()
                    } else {
                        Logger.getInstance().log("文件刚刚更新，本次跳过")
                    }
                } else {
                    // A key with no cached file is always downloaded.
                    pendingDownloads[it.key] = hostUri.toString() + it.value.single()
                }
            }
            // Downloads run one after another, and join keeps updateJob active until they end, so
            // cancelling it cancels the running fetch.
            launch {
                pendingDownloads.map { HtmlResourceDownloader(resourceDir, it.key, it.value) }
                    .forEach {
                        suspendFetch(it, true)
                    }
            }.join()
        }
    }

    /**
     * Refreshes one key in the background after an intercept and records whether the served
     * version changed.
     */
    private fun reFetchHtml(
        version: String,
        key: String,
        url: String,
        resourcePath: String,
        hitResource: Boolean
    ) {
        // The marker file keeps a resource from being re-fetched while an update is running
        val markFile = File(resourceDir, "$key/$RESOURCE_UPDATING_NAME")
        // The marker is created on the calling thread before launching, so later intercepts of the
        // same key skip while this refetch runs.
        if (markFile.exists()) return
        markFile.parentFile?.mkdirs()
        markFile.createNewFile()
        scope.launch {
            val downloader = HtmlResourceDownloader(resourceDir, key, url)
            try {
                suspendFetch(downloader, false)
                // htmlExpired is true when the version read before the fetch differs from the one
                // the downloader reports afterwards.
                traceHtmlUpdate(
                    resourcePath,
                    key,
                    version != downloader.downloadedVersion,
                    hitResource
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Deleting in finally lets the key be refetched again after a failure or
                // cancellation.
                markFile.delete()
            }
        }
    }

    private fun deleteIfStale() {
        // 20 * 60 * 1000 is 1,200,000 ms, i.e. 20 minutes, judged by the directory's own
        // modification time.
        if (resourceDir.exists() && resourceDir.lastModified() < System.currentTimeMillis() - 20 * 60 * 1000) {
            deleteResourceDir()
        }
    }

    private fun startSpan(name: String?, op: String): ISpan {
        // A null name falls back to a fixed transaction name, and every transaction is tagged as
        // server-originated.
        return Sentry.startTransaction(name ?: "local_web_resource", op).also {
            it.setTag("webResourceOrigins", "server")
        }
    }

    private fun traceHtmlUpdate(
        resourcePath: String,
        key: String,
        htmlExpired: Boolean,
        hitResource: Boolean
    ) {
        startSpan(resourcePath, "html_update").also {
            it.setTag("resourcePath", resourcePath)
            it.setTag("webHTMLCacheExpired", htmlExpired.toString())
            it.setTag("key", key)
            it.setTag("hitResource", hitResource.toString())
            it.finish(SpanStatus.OK)
        }
    }

    /**
     * Returns a response built from the cached page, or null so the request goes to the network.
     * This happens when the URL does not parse, the switch is off, the path is unmapped, the host
     * differs, the file is missing, or opening it fails.
     */
    @Throws(IOException::class)
    fun interceptRequest(
        resourceUrl: String?,
        isTbsBrowser: Boolean,
        vConsoleTools: VConsoleTools?
    ): WebResource? {
        resourceUrl ?: return null
        val url = resourceUrl.toHttpUrlOrNull() ?: return null
        val resourcePath: String = url.encodedPath
        val config = FbManager.getLocalWebResourceConfig()
        // A null config or a switch that is not true still records a CANCELLED transaction.
        if (config?.htmlPreloadSwitch != true) {
            startSpan(resourcePath, "html_intercept").also {
                it.setTag("resourcePath", resourcePath)
                it.setTag("isTbsBrowser", isTbsBrowser.toString())
                it.finish(SpanStatus.CANCELLED)
            }
            return null
        }
        // The mapping is chosen by app version and loaded once, since later calls see it non-null.
        if (resourceMapping == null) {
            resourceMapping =
                config.htmlMapping?.getHtmlMapping(FbManager.getAppVersion().toString())
        }
        val key: String? = resourceMapping?.let { findMappingKey(it, resourcePath) }
        if (key.isNullOrEmpty()) {
            return null
        }
        // If the config host is empty, hostUri stays null and the comparison below rejects every
        // request.
        if (hostUri == null) {
            if (config.htmlMapping?.host?.isNotEmpty() == true) {
                hostUri = Uri.parse(config.htmlMapping?.host)
            }
        }
        if (url.host != hostUri?.host) {
            return null
        }
        val interceptSpan = startSpan(resourcePath, "html_intercept").also {
            it.setTag("resourcePath", resourcePath)
            it.setTag("isTbsBrowser", isTbsBrowser.toString())
        }
        val htmlFile = File(resourceDir, "$key/cache.html")
        val versionFile = File(resourceDir, "$key/version.txt")
        // The version is read before any refetch so traceHtmlUpdate can tell whether the download
        // changed it.
        val version = if (versionFile.exists()) versionFile.readText() else ""
        var vConsoleHtmlData: VConsoleData.ResourceItem? = null
        if (FbManager.isDebug()) {
            vConsoleHtmlData = VConsoleData.ResourceItem(resourceUrl)
        }
        return if (htmlFile.exists()) {
            val size = htmlFile.length()
            interceptSpan.setMeasurement("file_size", size, MeasurementUnit.Information.BYTE)
            vConsoleHtmlData?.size = size
            vConsoleHtmlData?.status = VConsoleData.Status.success
            val response = try {
                // The callback receives the span's start and finish dates. The diff is in
                // nanoseconds, so 3,500,000 ns is shown as "3ms", and a span that is not finished
                // gives "0ms".
                val monitorInputStream = MonitorInputStream(
                    BufferedInputStream(FileInputStream(htmlFile)),
                    interceptSpan
                ) {
                    val duration = interceptSpan.getFinishDate()?.diff(interceptSpan.getStartDate())
                    vConsoleHtmlData?.duration = "${
                        TimeUnit.NANOSECONDS.toMillis(
                            duration ?: 0L
                        )
                    }ms"
                    vConsoleTools?.addHtmlResource(true, vConsoleHtmlData)
                }
                val headers: Map<String, String> =
                    HashMap<String, String>().apply {
                        // These headers mark the response as served from the app cache and allow
                        // any origin to read it.
                        put("Yqg_From_App_Cache", true.toString())
                        put("Access-Control-Allow-Origin", "*")
                    }
                WebResource(
                    "text/html",
                    monitorInputStream,
                    "utf-8",
                    headers
                )
            } catch (e: Exception) {
                if (FbManager.isDebug()) {
                    Sentry.captureException(e)
                }
                vConsoleHtmlData?.status = VConsoleData.Status.internal_error
                vConsoleTools?.addHtmlResource(false, vConsoleHtmlData)
                reportSpanError(
                    interceptSpan,
                    e,
                    FbLogReporter.ErrorCode.WEB_LOCAL_HTML_INTERCEPT,
                    "resourceUrl" to resourceUrl, "url" to resourceUrl
                )
                // No refetch is started when the cached file cannot be opened.
                return null
            }
            // The refetch starts after the response is built, so this request is served from the
            // old copy.
            reFetchHtml(version, key, resourceUrl, resourcePath, true)
            response
        } else {
            // A miss starts a refetch so a later request can be served locally.
            reFetchHtml(version, key, resourceUrl, resourcePath, false)
            vConsoleHtmlData?.status = VConsoleData.Status.not_found
            vConsoleTools?.addHtmlResource(false, vConsoleHtmlData)
            interceptSpan.finish(SpanStatus.NOT_FOUND)
            null
        }
    }

    fun startPolling() {
        if (pollingFuture != null) return
        val config = FbManager.getLocalWebResourceConfig()
        // A null switch counts as enabled, but polling also needs an interval above zero, so a
        // null config never schedules. The first run comes after 1 s, and each next run comes one
        // interval after the previous tick has launched its coroutine.
        if (config?.htmlPreloadSwitch != false && (config?.htmlMapping?.htmlPollingInterval
                ?: 0L) > 0L
        ) {
            pollingFuture = scheduler.scheduleWithFixedDelay(
                { updateHtml() },
                1,
                FbManager.getLocalWebResourceConfig()!!.htmlMapping!!.htmlPollingInterval,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Clearing the future lets startPolling schedule again. A running sync is left alone.
     */
    fun stopPolling() {
        pollingFuture?.cancel(true)
        updateJob?.cancel()
        pollingFuture = null
    }

    @MainThread
    fun syncFromServer(config: LocalWebResourceConfig?) {
        val lastJob = syncJob
        syncJob = scope.launch {
            lastJob?.cancel()
            // A null config or mapping leaves the current state untouched.
            if (config == null) return@launch
            val htmlMapping = config.htmlMapping ?: return@launch
            // The host is updated even when the switch is explicitly off, which then stops before
            // downloading.
            hostUri = Uri.parse(htmlMapping.host)
            if (config.htmlPreloadSwitch == false) return@launch
            resourceMapping =
                htmlMapping.getHtmlMapping(FbManager.getAppVersion().toString())
            launch {
                resourceMapping?.map {
                    HtmlResourceDownloader(
                        resourceDir,
                        it.key,
                        hostUri.toString() + it.value.single()
                    )
                }?.forEach {
                    suspendFetch(it, true)
                }
            }.join()
        }
    }

    private fun deleteResourceDir() {
        resourceDir.deleteRecursively()
    }

    /**
     * Cancellations finish the span as CANCELLED without a report. Other errors with an error code
     * get a random trace id, stored on the span and sent with the log report so the two can be
     * matched.
     */
    private fun reportSpanError(
        span: ISpan,
        exception: Throwable,
        errorCode: FbLogReporter.ErrorCode? = null,
        vararg params: Pair<String, Any>
    ) {
        if (exception is CancellationException) {
            span.finish(SpanStatus.CANCELLED)
        } else {
            if (errorCode != null) {
                val errorTraceId = UUID.randomUUID().toString()
                span.setData("errorTraceId", errorTraceId)
                val errorDetail = exception.stackTraceToString()
                sendLogReport(
                    errorCode,
                    errorDetail,
                    "errorTraceId" to errorTraceId,
                    *params
                )
            }
            span.finish(SpanStatus.INTERNAL_ERROR)
        }
    }

    /**
     * Returns the first key, in map iteration order, whose list contains the path exactly.
     */
    private fun findMappingKey(mapping: Map<String, List<String>>, path: String): String? {
        mapping.forEach {
            if (it.value.contains(path)) {
                return it.key
            }
        }
        return null
    }

    /**
     * Download errors are caught and logged inside async, so they do not reach the caller. If the
     * caller is cancelled, await throws, the downloader is told to stop, and the cancellation is
     * rethrown. init only sets the span's status tag.
     */
    private suspend fun suspendFetch(downloader: HtmlResourceDownloader, init: Boolean = false) {
        coroutineScope {
            val download = async {
                val span = startSpan(null, "html_download").also {
                    it.setTag("resourcePath", downloader.url)
                    it.setTag("status", if (init) "init" else "update")
                }
                try {
                    downloader.download()
                    span.finish(SpanStatus.OK)
                } catch (e: Exception) {
                    // An interrupted download is recorded as CANCELLED rather than as an error.
                    if (e !is HtmlResourceDownloader.WebResourceDownloadInterruptedException) {
                        span.finish(SpanStatus.INTERNAL_ERROR)
                    } else {
                        span.finish(SpanStatus.CANCELLED)
                    }
                    e.printStackTrace()
                }
            }
            try {
                download.await()
            } catch (e: CancellationException) {
                downloader.cancel()
                throw e
            }
        }
    }
}
