/*
 * Unpacks the zip packages bundled in the app's assets into a private cache directory, then serves
 * WebView resource requests from that directory by file name. syncFromAssets runs on an IO scope.
 * It cancels and waits for any earlier sync, reloads the preload switch and white list, and
 * unpacks again only when at least one package is not yet released. The ready flag, set only by a
 * finished sync, gates interceptRequest. interceptRequest maps a resource URL to a cached file and
 * returns it wrapped in a monitored stream. Sentry spans trace the sync, each decompression and
 * each interception.
 */
package tech.almerix.android.browser.localresource

import android.content.Context
import io.sentry.ISpan
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.BufferedInputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.debugTools.VConsoleTools
import tech.almerix.android.browser.models.LocalWebResourceConfig
import tech.almerix.android.browser.models.VConsoleData
import tech.almerix.android.browser.models.WebResource
import tech.almerix.android.browser.utils.ConfigCacheUtils
import tech.almerix.android.browser.utils.FbLogReporter

internal class AssetsWebResourceManager(context: Context) {
    private var syncJob: Job? = null
    @Volatile
    private var span: ISpan? = null
    // 是否预加载
    private var preloadEnabled: Boolean = false
    /**
     * interceptRequest looks files up directly under this directory by bare file name.
     */
    private val cacheDir = File(context.filesDir, "assets_web_resource")
    /**
     * Stays false until a sync unpacks every package or finds them all released; any uncaught sync
     * failure resets it.
     */
    private var ready = AtomicBoolean(false)

    /**
     * Runs for uncaught sync failures: it drops ready and wipes the cache, so interception never
     * serves a partial unpack.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ready.set(false)
        clearCacheDir()
        span?.reportError(exception, FbLogReporter.ErrorCode.WEB_LOCAL_RESOURCE_SYNC)
    }

    /**
     * Single permit, held while one package unpacks, so cancelLastJob can wait for an in-flight
     * unpack to leave.
     */
    private var semaphore = Semaphore(1)

    /**
     * SupervisorJob keeps one failed sync from cancelling the scope, so later syncFromAssets calls
     * can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)

    // 页面路由白名单，若白名单为空，将不起作用
    @Volatile
    private var whiteList: List<String> = emptyList()

    /**
     * Stores the name as a span tag; assigning null leaves any earlier tag in place.
     */
    private var ISpan.fileName: String?
        get() = getTag("fileName")
        set(value) {
            if (value != null) {
                setTag("fileName", value)
            }
        }

    /**
     * Cancellation is cooperative, so the permit is taken and returned to wait until the old job's
     * current unpack exits. Only then may the new job clear the cache.
     */
    private suspend fun cancelLastJob(job: Job) {
        job.cancel()
        semaphore.acquire()
        semaphore.release()
    }

    /**
     * Cancellation only closes the span as CANCELLED. Other errors with a code send a log keyed by
     * a fresh UUID, which is also stored on the span.
     */
    private fun ISpan.reportError(
        exception: Throwable,
        errorCode: FbLogReporter.ErrorCode? = null,
        vararg params: Pair<String, Any?>
    ) {
        if (exception is CancellationException) {
            finish(SpanStatus.CANCELLED)
        } else {
            if (errorCode != null) {
                val errorTraceId = UUID.randomUUID().toString()
                setData("errorTraceId", errorTraceId)
                sendLogReport(
                    errorCode,
                    exception.stackTraceToString(),
                    "errorTraceId" to errorTraceId,
                    *params
                )
            }
            finish(SpanStatus.INTERNAL_ERROR)
        }
    }

    /**
     * Each call opens a new root transaction that the caller must finish.
     */
    private fun startSpan(op: String): ISpan {
        return Sentry.startTransaction("local_web_resource", op).apply {
            setTag("webResourceOrigins", "local")
        }
    }

    // 在父 span 下创建子 span 执行 action，结束后将子 span 标记为成功
    private inline fun <T, S : ISpan> withChildSpan(parent: S?, op: String, action: (ISpan?) -> T): T {
        // With a null parent no child is created, and action receives null.
        val span = parent?.startChild(op)
        span?.setTag("webResourceOrigins", "local")
        val result = action(span)
        span?.finish(SpanStatus.OK)
        return result
    }

    /**
     * A failed or missing config falls back to preload on with an empty white list, which lets
     * every page through.
     */
    private fun loadConfig() {
        val config = try  {
            ConfigCacheUtils.getConfig<LocalWebResourceConfig>("localWebResourceConfig", LocalWebResourceConfig::class.java)
        } catch (_: Exception) {
            null
        }
        setPreloadConfig(
            config?.preloadSwitch ?: true,
            config?.webResourceVersion?.whiteListV2?.getWhiteList(
                FbManager.getAppVersion().toString())
                ?: emptyList()
        )
    }

    fun syncFromAssets(context: Context, rootDir: String) {
        // The previous job is captured before syncJob is replaced, so the new job can cancel it.
        val lastJob = syncJob
        syncJob = scope.launch {
            lastJob?.let { cancelLastJob(it) }

            loadConfig()

            // 开始对外层 span [sync] 进行设置
            span = startSpan("sync")

            // 要拷贝文件的列表
            // 获取指定文件夹下文件列表
            val list = context.assets.list(rootDir)?.filter { filename ->
                filename.endsWith(ZIP_EXTENSION)
            }
            // No zip assets means nothing to serve: the cache is wiped and interception stays off.
            if (list.isNullOrEmpty()) {
                clearCacheDir()
                ready.set(false)
                span?.finish(SpanStatus.OK)
                return@launch
            }

            val awrps = list.map { AssetsWebResourcePackage(cacheDir, rootDir, it) }
            // 筛选出未应用过的包
            val unReleased = awrps.filter { awrp -> !awrp.isReleased() }

            // Every package is already released, so the existing cache is reused as is.
            if (unReleased.isEmpty()) {
                ready.set(true)
                span?.finish(SpanStatus.OK)
                return@launch
            }

            // At least one package is new, so the whole cache is wiped and every package, released
            // or not, is unpacked again in list order, one at a time.
            clearCacheDir()

            // 对压缩包进行解压
            for (awrp in awrps) {
                semaphore.withPermit {
                    suspendRelease(awrp, context)
                }
            }
            span?.finish(SpanStatus.OK)
            // Set only after every package has unpacked; an unpack error skips this and reaches
            // exceptionHandler instead.
            ready.set(true)
        }
    }

    fun setPreloadConfig(preloadSwitch: Boolean, whiteList: List<String>) {
        preloadEnabled = preloadSwitch
        this.whiteList = whiteList
    }

    private fun clearCacheDir() {
        cacheDir.deleteRecursively()
    }

    /**
     * Unpacking runs in a child coroutine that is joined under a decompression child of the sync
     * span. If the wait is cancelled, awrp.cancel() runs before the cancellation is rethrown.
     */
    private suspend fun suspendRelease(awrp: AssetsWebResourcePackage, context: Context) {
        coroutineScope {
            val job = launch {
                val span = startSpan("sync.decompression")
                span.fileName = awrp.fileName
                try {
                    awrp.unpackAssets(context)
                    span.finish(SpanStatus.OK)
                } catch (e: Exception) {
                    span.finish(SpanStatus.INTERNAL_ERROR)
                    throw e
                }
            }
            // 拷贝被暂停时，应该释放
            try {
                // 开始对子 span [decompression] 进行设置
                withChildSpan(span, "decompression") {
                    it?.fileName = awrp.fileName
                    job.join()
                }
            } catch (e: CancellationException) {
                awrp.cancel()
                throw e
            }
        }
    }

    /**
     * Prefix match on the encoded path. With ["/app"], both "/app/home" and "/apple" pass. A null
     * path fails whenever the list is non-empty.
     */
    private fun isInWhiteList(path: String?): Boolean {
        // 若白名单为空，那么应允许加载所有的资源
        if (whiteList. isEmpty()) {
            return true
        }
        return whiteList.any { path?.startsWith(it) == true }
    }

    /**
     * Returns null whenever the request should go to the network. The page URL and white list are
     * checked before any span exists, so pages not on the list are never traced.
     */
    fun interceptRequest(pageUrl: String?, resourceUrl: String?, isTbsBrowser: Boolean, vConsoleTools: VConsoleTools?): WebResource? {
        val pageHttpUrl = pageUrl?.toHttpUrlOrNull() ?: return null
        val pagePath = pageHttpUrl.encodedPath
        if (!isInWhiteList(pagePath)) {
            return null
        }
        val interceptSpan = startSpan("intercept")
        interceptSpan.setTag("pagePath", pagePath)
        interceptSpan.setTag("isTbsBrowser", isTbsBrowser.toString())
        resourceUrl ?: run {
            interceptSpan.finish(SpanStatus.INVALID_ARGUMENT)
            return null
        }
        val resourcePath = resourceUrl.toHttpUrlOrNull()?.encodedPath ?: run {
            interceptSpan.finish(SpanStatus.INVALID_ARGUMENT)
            return null
        }
        interceptSpan.setTag("resourcePath", resourcePath)
        // Checked after the path tags are set, so cancelled spans still record resourcePath.
        if (!preloadEnabled || !ready.get()) {
            interceptSpan.finish(SpanStatus.CANCELLED)
            return null
        }
        val fileName = resourcePath.substringAfterLast('/')
        if (fileName.isEmpty()) {
            interceptSpan.finish(SpanStatus.INVALID_ARGUMENT)
            return null
        }
        // With no dot, substringAfterLast returns the whole name, so "LICENSE" gives ext
        // "LICENSE". Only a name ending in "." gives null.
        val ext = fileName.substringAfterLast(".").ifEmpty { null }
        val file = File(cacheDir, fileName)
        var vConsoleHtmlData: VConsoleData.ResourceItem? = null
        // Resource details for the debug console are gathered only in debug builds.
        if(FbManager.isDebug())  {
            vConsoleHtmlData = VConsoleData.ResourceItem(resourceUrl, fileName = fileName, cdnIp = "local")
        }
        return if (file.exists()) {
            try {
                val mimeType = ext?.let {
                    FbManager.getMimeTypeMapper().getMimeType(
                        it.lowercase()
                    )
                }
                val size = file.length()
                interceptSpan.setMeasurement("file_size", size, MeasurementUnit.Information.BYTE)
                vConsoleHtmlData?.apply { this.size = size; status = VConsoleData.Status.success }
                // The stream is not closed here; it is handed to the caller inside WebResource.
                val inputStream = BufferedInputStream(file.inputStream())
                val monitorInputStream = MonitorInputStream(inputStream, interceptSpan) {
                    // Duration is the span's finish minus start date in nanoseconds, shown as
                    // milliseconds, or 0ms when no finish date is set.
                    val vConsoleDuration = interceptSpan.getFinishDate()?.diff(interceptSpan.getStartDate())
                    vConsoleHtmlData?.duration = "${TimeUnit.NANOSECONDS.toMillis(vConsoleDuration ?: 0)}ms"
                    vConsoleTools?.addJsCssResource(true, vConsoleHtmlData)
                }
                WebResource(
                    mimeType = mimeType,
                    stream = monitorInputStream,
                    encoding = "utf-8",
                    headers = mapOf("Yqg_From_App_Cache" to "true", "Access-Control-Allow-Origin" to "*")
                )
            } catch (e: Exception) {
                vConsoleHtmlData?.apply { status = VConsoleData.Status.internal_error }
                vConsoleTools?.addJsCssResource(false, vConsoleHtmlData)
                interceptSpan.reportError(e, FbLogReporter.ErrorCode.WEB_LOCAL_RESOURCE_INTERCEPT, "resourceUrl" to resourceUrl, "url" to pageUrl)
                null
            }
        } else {
            // A missing file is recorded as not found and returns null, leaving the request to the
            // network.
            vConsoleHtmlData?.apply { status = VConsoleData.Status.not_found }
            vConsoleTools?.addJsCssResource(false, vConsoleHtmlData)
            interceptSpan.finish(SpanStatus.NOT_FOUND)
            null
        }
    }

    companion object {
        const val ZIP_EXTENSION = ".zip"
    }
}
