/*
 * Keeps offline web packages under the app's files directory and serves their extracted files to
 * the WebView in place of network requests. syncFromServer runs on a supervised coroutine scope:
 * it reconciles what is on disk, compares it with the server config, deletes dropped packages,
 * downloads missing ones and pushes packages through a channel to a single extraction consumer.
 * interceptRequest answers only after a sync has fully finished, which syncCompleted records. The
 * two semaphores let a new sync wait until the previous one's downloads and extraction have
 * stopped. Each step is reported as a Sentry transaction.
 */
package tech.almerix.android.browser.localresource

import android.content.Context
import androidx.annotation.MainThread
import io.sentry.ISpan
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanStatus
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
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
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
import tech.almerix.android.browser.utils.FbLogReporter.ErrorCode
import tech.almerix.android.browser.utils.FbWebUtils
import tech.almerix.android.browser.utils.TraceSampleRateUtils

internal class LocalWebResourceManager(context: Context) : LocalWebResourceContext {

    override val tempDir = File(context.filesDir, "web_resource")
    override val rootDir = File(tempDir, "packages")
    override val extractDir = File(tempDir, "released")
    /**
     * Gates interceptRequest. It is set true only at the very end of a sync, and reset on every
     * new sync and on any uncaught failure.
     */
    private val syncCompleted = AtomicBoolean(false)
    /**
     * Volatile because it is written on a Default dispatcher thread and read from the exception
     * handler.
     */
    @Volatile
    private var syncSpan: ISpan? = null
    private var syncJob: Job? = null

    /**
     * Any failure that escapes a sync run lands here. It wipes all packages so the next sync
     * starts from an empty, consistent state.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        syncCompleted.set(false)
        deleteLocalPackages()
        syncSpan?.finishSpanWithError(throwable, ErrorCode.WEB_LOCAL_RESOURCE_SYNC)
    }

    /**
     * SupervisorJob keeps one failed sync from cancelling the scope, so later syncFromServer calls
     * can still launch.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + exceptionHandler
    )

    /**
     * Held for the whole of each extraction, so cancelLastSync can wait for an in-flight
     * extraction by acquiring it.
     */
    private val syncMutex = Semaphore(1)

    /**
     * Each in-flight download holds one permit, capping concurrent downloads at
     * MAX_CONCURRENT_DOWNLOADS.
     */
    private val downloadPermits = Semaphore(MAX_CONCURRENT_DOWNLOADS)

    /**
     * Written by the sync coroutine and read on whatever thread calls interceptRequest, hence
     * volatile.
     */
    @Volatile
    private var whiteList: List<String> = listOf()

    init {
        tempDir.mkdirs()
        rootDir.mkdirs()
        extractDir.mkdirs()
    }

    /**
     * Returns a stream over a file in extractDir whose name equals the last segment of the
     * resource path, or null so the WebView loads from the network. Every path past the whitelist
     * check finishes or hands off an "intercept" span.
     */
    fun interceptRequest(
        pageUrl: String?,
        resourceUrl: String?,
        isTbsBrowser: Boolean,
        vConsoleTools: VConsoleTools?,
    ): WebResource? {

        pageUrl ?: return null
        val page = pageUrl.toHttpUrlOrNull() ?: return null
        val pagePath = page.encodedPath
        val resourcePath = resourceUrl?.toHttpUrlOrNull()?.encodedPath

        // With the switch off, a cancelled span is still recorded. A whitelist miss below returns
        // without any span.
        if (FbManager.getLocalWebResourceConfig()?.preloadSwitch != true) {
            startTransaction(
                "intercept",
            ).apply {
                setTag("pagePath", pagePath)
                setTag("resourcePath", resourcePath ?: "")
                setTag("isTbsBrowser", isTbsBrowser.toString())
                finish(SpanStatus.CANCELLED)
            }
            return null
        }
        if (!matchesWhiteList(pagePath)) {
            return null
        }

        val span = startTransaction("intercept")
        span.setTag("pagePath", pagePath)
        span.setTag("isTbsBrowser", isTbsBrowser.toString())
        if (resourcePath == null) {
            span.finish(SpanStatus.INVALID_ARGUMENT)
            return null
        }
        span.setTag("resourcePath", resourcePath)

        // Until a sync completes, extractDir may hold partial or stale files.
        if (!syncCompleted.get()) {
            span.finish(SpanStatus.CANCELLED)
            return null
        }

        // The lookup ignores directories: "/static/js/app.js" and "/other/app.js" both map to
        // extractDir/app.js. A path ending in '/' gives an empty name.
        val fileName = resourcePath.substringAfterLast('/')
        if (fileName.isEmpty()) {
            span.finish(SpanStatus.OUT_OF_RANGE)
            return null
        }
        // "app.JS" gives "js" after lowercasing below; "name." gives null, so no content type is
        // set.
        val fileExt = fileName.substringAfterLast(".").takeIf { it.isNotEmpty() }
        val file = File(extractDir, fileName)
        // The console record is only built in debug builds, so every later use is null-safe.
        val resourceItem = if (FbManager.isDebug()) {
            VConsoleData.ResourceItem(resourceUrl, fileName = fileName, from = "server")
        } else {
            null
        }
        if (file.exists()) {
            try {
                val contentType = fileExt?.let { FbManager.getMimeTypeMapper().getMimeType(it.lowercase()) }
                val fileSize = file.length()
                span.setMeasurement("file_size", fileSize, MeasurementUnit.Information.BYTE)
                resourceItem?.size = fileSize
                resourceItem?.status = VConsoleData.Status.success
                // On success the span is not finished here. The stream's callback reads its finish
                // date to compute the load duration, falling back to 0 ms when the span has no
                // finish date.
                return WebResource(
                    contentType,
                    MonitorInputStream(file.inputStream().buffered(), span) {
                        val duration = span.getFinishDate()?.diff(span.getStartDate())
                        resourceItem?.duration = "${TimeUnit.NANOSECONDS.toMillis(duration ?: 0L)}ms"
                        vConsoleTools?.addJsCssResource(true, resourceItem)
                    },
                    "utf-8",
                    mapOf("Yqg_From_App_Cache" to "true", "Access-Control-Allow-Origin" to "*"),
                )
            } catch (e: Exception) {
                resourceItem?.status = VConsoleData.Status.internal_error
                vConsoleTools?.addJsCssResource(false, resourceItem)
                span.finishSpanWithError(
                    e,
                    ErrorCode.WEB_LOCAL_RESOURCE_INTERCEPT,
                    "resourceUrl" to resourceUrl,
                    "url" to pageUrl
                )
                return null
            }
        } else {
            // For missing scripts and styles, sampled spans also carry the list of extracted file
            // names.
            if (resourcePath.endsWith(".js") || resourcePath.endsWith(".css")) {
                if (TraceSampleRateUtils.shouldSample(1)) {
                    extractDir.listFiles()?.let {
                        span.setTag("isSample", "true")
                        span.setData("files", it.map { file -> file.name })
                    }
                }
            }
            resourceItem?.status = VConsoleData.Status.not_found
            vConsoleTools?.addJsCssResource(false, resourceItem)
            span.finish(SpanStatus.NOT_FOUND)
            return null
        }
    }

    /**
     * A prefix match on the page path: "/h5/" matches "/h5/pay" but not "/app/h5/". With a
     * non-empty list, a null path never matches.
     */
    private fun matchesWhiteList(path: String?): Boolean {
        if (whiteList.isEmpty()) return true
        // 如果白名单为空，则判定所有页面都符合白名单规则
        return whiteList.any { whiteItem -> path?.startsWith(whiteItem) == true }
    }

    /**
     * Must be called on the main thread because syncJob is read and replaced without locking.
     */
    @MainThread
    fun syncFromServer(config: LocalWebResourceConfig?) {
        // Cleared before the coroutine starts, so interception stops at once while the new run is
        // pending.
        syncCompleted.set(false)
        val lastSyncJob = syncJob
        syncJob = scope.launch {
            // Waits until the previous run's downloads and extraction have really stopped before
            // this run touches the directories.
            lastSyncJob?.let { cancelLastSync(it) }
            syncSpan = startTransaction(
                "sync",
            )
            // 先遍历当前的本地包
            val localPackages = async {
                reconcileLocalPackages()
                listLocalPackages()
            }
            if (config?.preloadSwitch != true) {
                syncCompleted.set(false)
                syncSpan?.finish(SpanStatus.OK)
                return@launch
            }
            val webResourceVersion = config.webResourceVersion
            if (webResourceVersion == null) {
                syncCompleted.set(false)
                syncSpan?.finish(SpanStatus.INTERNAL_ERROR)
                return@launch
            }

            // 更新白名单
            whiteList = webResourceVersion.whiteListV2.getWhiteList(FbManager.getAppVersion().toString())

            val webVersion = FbWebUtils.getWebViewMajorVersion(FbManager.getAppContext())

            // 遍历当前的服务端配置
            val latestPackages = webResourceVersion.resourceList.orEmpty().asSequence()
                .filter { it?.type?.isNotEmpty() == true || it?.url?.isNotEmpty() == true }
                .filter { isChromeVersionInRange(webVersion, it?.condition) }
                .filterNotNull().toList()
            // Server entries are matched by name against each local package's resourceVersion.
            val latestVersionSet = latestPackages.map { it.name }.toSet()

            // 下面开始比较使用服务端配置，纠正本地离线包
            val localPackageList = localPackages.await()
            val localVersionSet = mutableSetOf<String>()
            for (wrp in localPackageList) {
                // A package with a null resourceVersion throws here, which ends in the exception
                // handler and wipes all packages.
                localVersionSet.add(wrp.resourceVersion!!)
            }
            // The key true means the server no longer lists the package. Example: server A,B and
            // local A,C give releaseList [A] and removeList [C], and B is downloaded below.
            val packagesToRemove = localPackageList.groupBy { !latestVersionSet.contains(it.resourceVersion!!) }
            val releaseList = packagesToRemove[false].orEmpty()
            val removeList = packagesToRemove[true].orEmpty()
            // Capacity 1: senders suspend while a package waits for the single extraction
            // consumer.
            val releaseChannel = Channel<WebResourcePackage>(capacity = 1)
            var sendReleaseJob: Job? = null
            // Removing a package replaces extractDir with an empty one, so every kept package must
            // be extracted again. When nothing is removed, kept packages keep their existing
            // extracted files.
            if (removeList.isNotEmpty()) {
                removeList.forEach { it.deletePackageDir() }
                backupReleasedDir()
                if (releaseList.isNotEmpty()) {
                    // Sends from a separate coroutine because the consumer is launched later.
                    // Sending two or more packages inline with capacity 1 would suspend forever.
                    sendReleaseJob = launch {
                        releaseList.forEach { releaseChannel.send(it) }
                    }
                }
            }

            // 需要下载的package列表
            val fetchers = latestPackages.asSequence()
                .filter { it.name !in localVersionSet }
                .map {
                    WebResourcePackage(this@LocalWebResourceManager, it.type).createDownloader(it.url)
                }.toList()

            // 开始下载并解压，并在当前sync的生命周期内完成
            val decompressionJob = launch {
                for (wrp in releaseChannel) {
                    syncMutex.withPermit {
                        suspendRelease(wrp)
                    }
                }
            }

            val downLoadJob = launch {
                fetchers.forEach { downloader ->
                    downloadPermits.acquire()
                    launch {
                        try {
                            // A failed or interrupted download yields null. Nothing is extracted
                            // for it and the sync carries on.
                            suspendFetch(downloader)?.let { releaseChannel.send(it) }
                        } finally {
                            // 确保permit一定得到释放
                            downloadPermits.release()
                        }
                    }
                }
            }

            // 先等待sendReleaseJob完成
            sendReleaseJob?.join()
            // 下载全部完成后，再关闭channel
            downLoadJob.join()
            // Closed only after every producer has finished; a later send would throw. Closing
            // lets the consumer loop end.
            releaseChannel.close()
            decompressionJob.join()
            syncSpan?.finish(SpanStatus.OK)
            // Reached only if no step threw, so interception resumes only over a fully extracted
            // set.
            syncCompleted.set(true)
        }
    }

    /**
     * Cancellation is cooperative, so the old job may still be running. Taking all five permits
     * proves that none of its downloads still hold one, since each releases in finally. Taking
     * syncMutex proves its current extraction has ended.
     */
    private suspend fun cancelLastSync(lastSyncJob: Job) {
        lastSyncJob.cancel()
        // 取走全部下载许可并归还，等待上一次的下载任务全部结束
        repeat(MAX_CONCURRENT_DOWNLOADS) {
            downloadPermits.acquire()
        }
        repeat(MAX_CONCURRENT_DOWNLOADS) {
            downloadPermits.release()
        }
        syncMutex.acquire()
        syncMutex.release()
    }

    /**
     * Used whenever local state can't be trusted: removes every downloaded package and the
     * extracted files.
     */
    private fun deleteLocalPackages() {
        rootDir.deleteRecursively()
        backupReleasedDir()
    }

    /**
     * Renaming empties extractDir immediately and leaves the slow recursive delete to the
     * background. If the rename fails, the live directory itself is deleted in the background.
     */
    private fun backupReleasedDir() {
        val tempReleasedDir = File(extractDir.parent, "released_bak_${System.currentTimeMillis()}")
        val dirToDelete = if (extractDir.renameTo(tempReleasedDir)) {
            extractDir.mkdirs()
            tempReleasedDir
        } else {
            extractDir
        }
        // 先改名再在后台删除旧的解压目录
        scope.launch { dirToDelete.deleteRecursively() }
    }

    /**
     * Each subdirectory of rootDir becomes one package named after the directory. Plain files are
     * ignored, and a failed listing yields an empty list.
     */
    private fun listLocalPackages(): List<WebResourcePackage> {
        val rootFileList = rootDir.listFiles().orEmpty()
        return rootFileList.asSequence().filter { it.isDirectory }.map {
            WebResourcePackage(context = this, packageId = it.name)
        }.toList()
    }

    /**
     * A package with a zip must be released, and a released package must still have its zip. One
     * violation wipes everything, as does a failed listing. Otherwise packages with a zip drop
     * stale files and those without one are removed.
     */
    private fun reconcileLocalPackages() {
        val packages = try {
            listLocalPackages()
        } catch (e: Throwable) {
            deleteLocalPackages()
            return
        }
        val needClean = packages.any { !it.isReleased() && it.hasZipFile() }
                || packages.any { it.isReleased() && !it.hasZipFile() }
        if (needClean) {
            deleteLocalPackages()
            return
        }
        packages.forEach {
            if (it.hasZipFile()) {
                it.deleteStaleFiles()
            } else {
                it.deletePackageDir()
            }
        }
    }

    private fun ISpan.readFileName() = getTag("fileName")
    /**
     * A null name leaves the tag unset.
     */
    private fun ISpan.tagFileName(name: String?) {
        name ?: return
        setTag("fileName", name)
    }


    /**
     * Every top-level operation is its own transaction, not a child of syncSpan.
     */
    private fun startTransaction(op: String): ISpan {
        val span = Sentry.startTransaction("local_web_resource", op)
        span.setTag("webResourceOrigins", "server")
        return span
    }

    /**
     * With a null receiver, the action still runs with a null span. The child span is finished OK
     * only after the action returns; an exception propagates past the finish call.
     */
    private inline fun <T, S : ISpan> S?.runInSpan(op: String, action: ISpan?.() -> T): T {
        val span = this?.startChild(op)
        span?.setTag("webResourceOrigins", "server")
        val result = span.action()
        span?.finish(SpanStatus.OK)
        return result
    }

    /**
     * The download runs in its own transaction and is awaited inside a "download" child of
     * syncSpan. Every Exception is turned into null. On cancellation the downloader is told to
     * stop, then the cancellation is rethrown.
     */
    private suspend fun suspendFetch(downloader: WebResourceDownloader): WebResourcePackage? = coroutineScope {
        val job = async {
            startTransaction("sync.download").run {
                tagFileName(downloader.urlFileName)
                try {
                    downloader.download().also {
                        finish(SpanStatus.OK)
                    }
                } catch (e: Exception) {
                    // An interrupted download is reported as cancelled, with no error report.
                    if (e is WebResourceDownloader.WebResourceDownloadInterruptedException) {
                        finish(SpanStatus.CANCELLED)
                    } else {
                        finishSpanWithError(
                            e,
                            ErrorCode.WEB_LOCAL_RESOURCE_DOWNLOAD,
                            downloader.urlFileName to "download.error",
                        )
                    }
                    null
                }
            }
        }
        try {
            syncSpan.runInSpan("download") {
                this?.tagFileName(downloader.urlFileName)
                job.await()
            }
        } catch (e: CancellationException) {
            downloader.cancel()
            throw e
        }
    }

    /**
     * An extraction error is rethrown, which cancels this scope. join then throws
     * CancellationException, so wrp.cancel() runs before the original error fails the sync and
     * reaches the exception handler.
     */
    private suspend fun suspendRelease(wrp: WebResourcePackage) = coroutineScope {
        val job = launch {
            startTransaction("sync.decompression").run {
                tagFileName(wrp.resourceVersion)
                try {
                    wrp.extractZip()
                    finish(SpanStatus.OK)
                } catch (e: Exception) {
                    finishSpanWithError(
                        e,
                        ErrorCode.WEB_LOCAL_RESOURCE_DECOMPRESSION,
                        "name" to wrp.resourceVersion
                    )
                    throw e
                }

            }
        }
        try {
            syncSpan.runInSpan("decompression") {
                this?.tagFileName(wrp.resourceVersion)
                job.join()
            }
        } catch (e: CancellationException) {
            wrp.cancel()
            throw e
        }
    }

    /**
     * A cancellation finishes the span as CANCELLED without reporting. Otherwise the span is
     * marked INTERNAL_ERROR, and with an errorCode it is also reported with a fresh errorTraceId
     * stored in both places to link them.
     */
    private fun ISpan.finishSpanWithError(
        th: Throwable,
        errorCode: ErrorCode? = null,
        vararg params: Pair<String, Any?>,
    ) {
        if (th is CancellationException) {
            finish(SpanStatus.CANCELLED)
        } else {
            if (errorCode != null) {
                // 生成errorTraceId，同时写入span和错误上报
                val errorTraceId = UUID.randomUUID().toString()
                setData("errorTraceId", errorTraceId)
                reportError(
                    errorCode, th,
                    "errorTraceId" to errorTraceId,
                    *params,
                )
            }
            finish(SpanStatus.INTERNAL_ERROR)
        }
    }

    /**
     * Writes defaults back into the config's condition: a missing min becomes 0, and a missing or
     * non-positive max becomes Int.MAX_VALUE. The range is half-open: min 90 and max 100 accept 90
     * to 99 and reject 100.
     */
    private fun isChromeVersionInRange(chromeVersion: Int, condition: LocalWebResourceConfig.Condition?): Boolean {
        if (condition == null) return true
        if (condition.minChrome == null) {
            condition.minChrome = 0
        }
        if (condition.maxChrome != null) {
            if (condition.maxChrome!! <= 0) {
                condition.maxChrome = Int.MAX_VALUE
            }
        } else {
            condition.maxChrome = Int.MAX_VALUE
        }
        return chromeVersion in condition.minChrome!! until condition.maxChrome!!
    }

    companion object {
        private const val MAX_CONCURRENT_DOWNLOADS = 5
    }
}
