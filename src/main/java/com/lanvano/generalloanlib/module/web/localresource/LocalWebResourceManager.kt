/*
 * Keeps a local cache of zipped H5 resource packages and serves their extracted files to the
 * in-app browser in place of network loads. `syncFromServer` fetches the server's package list and
 * compares it with the package directories on disk. It deletes packages the server no longer lists
 * and downloads new ones, at most five at a time. Packages to extract go through a one-slot
 * channel to a single release coroutine. `interceptRequest` reads `syncReady` and
 * `localPackageNames`, which the sync sets, and answers only after a sync has finished every
 * extraction. Each step is traced with Sentry spans.
 */
package com.lanvano.generalloanlib.module.web.localresource

import android.content.Context
import androidx.annotation.MainThread
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.models.response.LocalWebResourceConfig
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.utils.LogReporter.ErrorCode
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.MimeTypeMap
import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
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
import okhttp3.OkHttpClient

/**
 *
 * 本地 h5 资源目录以及解压后的文件目录结构
 * [cacheDir]/
 * ___/packages/
 * ___/released/
 */
internal class LocalWebResourceManager(
    context: Context,
    private val okHttpClientFactory: InternalOkHttpClientFactory,
    private val commonApiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>
) : LocalWebResourceContext {

    // 功能模块的跟目录
    override val cacheDir: File = File(context.cacheDir, "web_resource")

    // 下载的zip包位置 cacheDir/packages
    override val packageRootDir: File = File(cacheDir, "packages")

    // 解压后的本地目录 cacheDir/released
    override val unpackDir: File = File(cacheDir, "released")

    /**
     * Created on first access, not when the manager is constructed.
     */
    override val httpClient: OkHttpClient by lazy { okHttpClientFactory.getClient(true) }

    /**
     * Span describing the synchronizing action.
     */
    @Volatile
    private var syncSpan: ISpan? = null

    /**
     * Runs after the three directory properties above are set; `mkdirs` leaves existing
     * directories alone, and its result is ignored.
     */
    init {
        cacheDir.mkdirs()

        packageRootDir.mkdirs()
        unpackDir.mkdirs()
    }

    // 保证 syncJob 任务有序执行
    private var syncJob: Job? = null

    // 本地资源预下载已经可用
    private var syncReady = AtomicBoolean(false)

    /**
     * Any exception that escapes a sync coroutine ends up here, for example a failed config
     * request or a rethrown extraction error. It turns interception off, wipes both the zips and
     * the released files so the next sync starts clean, and closes the current sync span with the
     * error.
     */
    private val exceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                syncReady.set(false)
                resetPackages()

                syncSpan?.recordError(
                    exception,
                    ErrorCode.WEB_LOCAL_RESOURCE_SYNC
                )
            }
        }

    /**
     * 工作线程域
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + exceptionHandler)

    /**
     * Serializes package releases.
     */
    private var syncLock = Semaphore(1)

    /**
     * 限制下载并发的信号量
     */
    private var downloadSemaphore = Semaphore(MAX_DOWNLOAD_CONCURRENCY)

    /**
     * Written on a `Dispatchers.Default` thread during sync and read by `interceptRequest` on the
     * browser's thread. An empty list lets every page path through.
     */
    @Volatile
    private var localPackageNames = emptyList<String>()

    /**
     * File name tag of the span.
     */
    private var ISpan.fileName: String?
        get() = getTag("fileName")
        set(value) {
            // A null value leaves any existing tag in place, so the tag is never cleared.
            if (value != null) {
                setTag("fileName", value)
            }
        }

    fun interceptRequest(
        pageUrl: String?,
        resourceUrl: String?,
        isTbsBrowser: Boolean
    ): WebResourceResponse? {
        pageUrl ?: return null

        val pagePath = pageUrl.toHttpUrlOrNull()?.encodedPath ?: return null

        if (syncReady.get() &&
            pagePath.startsWithLocalPackage() &&
            resourceUrl != null
        ) {

            val resourcePath = resourceUrl.toHttpUrlOrNull()?.encodedPath ?: return null

            val uri = resourcePath.substringAfterLast('/')

            if (uri.isEmpty()) return null

            val span = startTransaction(OP_INTERCEPT_TAG)

            span.run {
                setTag(RESOURCE_PATH_TAG, resourcePath)
                setTag(PAGE_PATH_TAG, pagePath)
                setTag(WEB_BROWSER_TAG, isTbsBrowser.toString())
            }

            try {
                // For `app.min.JS`, this yields `JS`, and the map is asked about `js`. A name with
                // no dot, such as `LICENSE`, is passed whole, lowercased. Only a name ending in
                // '.' gives an empty extension and a null MIME type.
                val mime = uri.substringAfterLast(".").run {
                    if (this.isNotEmpty())
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercase())
                    else null
                }

                val file = File(unpackDir, uri)

                if (file.exists()) {
                    // The opened stream is handed to the browser, which reads it. If the file
                    // disappears after the `exists` check, for example when the released directory
                    // is being cleared, the open throws and the catch below handles it.
                    val webResourceResponse =
                        WebResourceResponse(mime, "utf-8", FileInputStream(file))

                    webResourceResponse.setResponseHeaders(mapOf("Yqg_From_App_Cache" to "true"))

                    span.finish(SpanStatus.OK)
                    return webResourceResponse
                } else span.finish(SpanStatus.NOT_FOUND)


            } catch (e: Exception) {
                // The failure is reported and the span is closed; execution then falls through to
                // `return null`, so the page still loads from the network.
                span.recordError(
                    e, ErrorCode.WEB_LOCAL_RESOURCE_INTERCEPT,
                    "resourceUrl" to resourceUrl,
                    "url" to pageUrl
                )
            }
        }

        return null
    }

    /**
     * 当字符串以 [localPackageNames] 的某个值开头时，返回 true。
     * 否则返回 false
     *
     * 当 [localPackageNames] 为空集合时，总是返回 true
     */
    private fun String?.startsWithLocalPackage(): Boolean = if (localPackageNames.isEmpty()) {
        true
    } else {
        localPackageNames.any { this?.startsWith(it) == true }
    }

    /**
     * 解析zip包的配置项，更新本地的资源包
     */
    @MainThread
    fun syncFromServer() {
        // Interception is turned off at once on the calling thread, before the coroutine starts,
        // so no file is served while packages are being replaced.
        syncReady.set(false)
        val lastJob = syncJob

        syncJob = scope.launch {
            // Waits until the previous sync's downloads and extraction have let go of their
            // permits, so two syncs never touch the directories at the same time.
            if (lastJob != null) cancelLastSync(lastJob)

            syncSpan = startTransaction("sync")

            // Disk reconciliation runs while the config is being fetched; it must finish before
            // its list is used for the diff below.
            val localPackagesDeferred = async {
                reconcileLocalPackages()
                listLocalPackages()
            }

            val fetchConfigSpan = syncSpan?.startChild("fetch_config")

            val yqdCommonApi = commonApiHelper.retrofitApiHelper
            val resp = yqdCommonApi.getLocalWebResourceConfig()

            fetchConfigSpan?.finish(SpanStatus.OK)

            // With preload switched off, files on disk are left alone; only interception stays
            // disabled.
            if (!resp.body.preloadSwitch) {
                // 服务器显式禁止预下载
                syncReady.set(false)
                syncSpan?.finish(SpanStatus.OK)
                @Suppress("RedundantLabel")
                return@launch
            }

            val webResourceVersion = resp.body.webResourceVersion

            if (webResourceVersion == null) {
                syncReady.set(false)
                syncSpan?.finish(SpanStatus.INTERNAL_ERROR)
                @Suppress("RedundantLabel")
                return@launch
            }

            // Whitelist prefixes for this app's version code. They are published before the
            // download finishes, but they take effect only once `syncReady` is set.
            localPackageNames = webResourceVersion
                .whiteListV2
                .getWhiteList(YqdBuildConfig.versionCode.toString())

            // An entry is kept if either its type or its url is non-empty.
            val serverPackages = webResourceVersion
                .resourceList.orEmpty()
                .asSequence()
                .filter { it?.type?.isNotEmpty() == true || it?.url?.isNotEmpty() == true }
                .filterNotNull()
                .toList()

            val webResourceNames = serverPackages.mapTo(mutableSetOf(), LocalWebResourceConfig.WebResourceInfo::name)

            // 开始版本间的差量更新
            val localPackages = localPackagesDeferred.await()
            // This local set hides the field of the same name. From here on, `localPackageNames`
            // means the directory names on disk, not the whitelist.
            val localPackageNames = localPackages.mapTo(mutableSetOf()) { it.version!! }

            // Worked example: with local `{a, b}` and server names `{b, c}`, `a` is removed, `b`
            // is kept, and `c` is downloaded below.
            val (needRemovePackages, keep) = localPackages.partition { webResourceNames.contains(it.version!!).not() }

            // Capacity 1 makes senders wait while one package is queued and another is being
            // extracted.
            val releasingChannel = Channel<WebResourcePackage>(capacity = 1)

            // The released directory holds files from every package, so removing any package means
            // clearing all of it. That is why kept packages are extracted again only in this
            // branch. When nothing is removed, their existing files stay.
            val removeJob = if (needRemovePackages.isNotEmpty()) {
                needRemovePackages.forEach(WebResourcePackage::deletePackage)

                // clean release directory
                clearReleasedResource()

                if (keep.isNotEmpty()) {
                    launch {
                        keep.forEach { releasingChannel.send(it) }
                    }
                } else null
            } else null

            val fetchers = serverPackages
                .filter { localPackageNames.contains(it.name).not() }
                .map { resourceInfo ->
                    WebResourcePackage(this@LocalWebResourceManager, resourceInfo.type).run {
                        createDownloader(resourceInfo.url)
                    }
                }

            // This is the only consumer, and it holds `syncLock`, so extractions run one at a
            // time. `cancelLastSync` can then wait for one that is in progress.
            val releaseJob = launch {
                for (webResourcePackage in releasingChannel) {
                    syncLock.withPermit {
                        webResourcePackage.suspendRelease()
                    }
                }
            }

            // The permit is taken before each launch, so a sixth download waits until one
            // finishes. The `finally` returns the permit on success, failure or cancellation. A
            // null result, meaning a failed download, is simply not extracted.
            val downloadJob = launch {
                fetchers.forEach {
                    downloadSemaphore.acquire()

                    launch {
                        try {
                            it
                                .suspendFetch()
                                ?.run { releasingChannel.send(this) }
                        } finally {
                            downloadSemaphore.release()
                        }
                    }
                }
            }

            // Every sender must finish before `close`, because a send after it would throw.
            // Closing ends the loop in `releaseJob` once the queued packages are drained.
            removeJob?.join()
            downloadJob.join()

            releasingChannel.close()

            releaseJob.join()

            syncSpan?.finish(SpanStatus.OK)
            // Reached only if every extraction succeeded; an extraction error goes to
            // `exceptionHandler` instead.
            syncReady.set(true)
        }
    }

    /**
     * `cancel` does not wait. Taking all five permits succeeds only when no old download still
     * holds one. The empty `withPermit` then waits out an extraction in progress. The permits are
     * given back at once for the new sync.
     */
    private suspend fun cancelLastSync(job: Job) {
        job.cancel()

        // 抢占所有下载信号量
        repeat(MAX_DOWNLOAD_CONCURRENCY) { downloadSemaphore.acquire() }
        // 归还所有信号量
        repeat(MAX_DOWNLOAD_CONCURRENCY) { downloadSemaphore.release() }

        syncLock.withPermit { /* no-op */ }
    }

    /**
     * Downloads the package; returns null when the download fails.
     */
    private suspend fun WebResourceDownloader.suspendFetch(): WebResourcePackage? = coroutineScope {

        val task = async {
            val downloadSpan = startTransaction("sync.download")

            downloadSpan.fileName = fileName

            var webResourcePackage: WebResourcePackage? = null

            try {
                webResourcePackage = download()

                downloadSpan.finish(SpanStatus.OK)
            } catch (e: Exception) {
                webResourcePackage = null
                // An interrupted download is finished as cancelled and not reported.
                if (e is WebResourceDownloader.WebResourceDownloadInterruptedException) {
                    downloadSpan.finish(SpanStatus.CANCELLED)
                } else {
                    downloadSpan.recordError(
                        e, ErrorCode.WEB_LOCAL_RESOURCE_DOWNLOAD,
                        fileName to "download.error"
                    )
                }
            }
            webResourcePackage
        }

        try {
            val span = syncSpan?.startChild("download")

            span?.fileName = fileName

            val resourcePackage = task.await()

            span?.finish(SpanStatus.OK)

            resourcePackage
        } catch (e: CancellationException) {
            this@suspendFetch.cancel()
            throw e
        }
    }

    /**
     * Extraction errors are reported and rethrown. They fail this scope and the release job, and
     * through them the sync, so `exceptionHandler` resets everything. `this@suspendRelease` is the
     * `WebResourcePackage` receiver.
     */
    private suspend fun WebResourcePackage.suspendRelease(): Unit = coroutineScope {

        val task = launch {
            val releaseSpan = startTransaction("sync.decompression")
            releaseSpan.fileName = version

            try {
                extractZip()
                releaseSpan.finish(SpanStatus.OK)
            } catch (e: Exception) {
                releaseSpan.recordError(
                    e, ErrorCode.WEB_LOCAL_RESOURCE_DECOMPRESSION,
                    "name" to version
                )
                throw e
            }
        }

        try {
            val span = syncSpan?.startChild("decompression")

            span?.fileName = version

            task.join()

            span?.finish(SpanStatus.OK)
        } catch (e: CancellationException) {
            // 父协程结束，取消其子任务
            this@suspendRelease.cancel()
            throw e
        }
    }


    /**
     * After this, the next sync downloads and extracts every package again.
     */
    private fun resetPackages() {
        // 丢弃模块的所有文件
        packageRootDir.deleteRecursively()
        clearReleasedResource()
    }

    /**
     * Renaming empties `unpackDir` right away, and the slow recursive delete of the old tree runs
     * in the background under a timestamped name. If the rename fails, the released directory
     * itself is deleted in the background and is not recreated here.
     */
    private fun clearReleasedResource() {
        // backup dir and launch clear backup dir task
        // 先吧 released 文件夹重命名，然后新建一个空的released文件夹
        // 然后用个协程异步去删除备份的目录，重命名失败时直接删除 released 文件夹
        var dir = File(unpackDir.parent, "released_bak_${System.currentTimeMillis()}")

        if (unpackDir.renameTo(dir)) {
            unpackDir.mkdirs()
        } else {
            dir = unpackDir
        }

        scope.launch {
            dir.deleteRecursively()
        }
    }

    /**
     * Delete all directories that do not have legitimate subfiles under [packageRootDir]
     */
    private fun reconcileLocalPackages() {
        val localPackages = try {
            listLocalPackages()
        } catch (t: Throwable) {
            resetPackages()
            return
        }

        if (localPackages.any { it.hasZipFile() && !it.isReleased() } ||
            localPackages.any { !it.hasZipFile() && it.isReleased() }
        ) {
            // When there are invalid packages
            // Clean all directory
            resetPackages()
            return
        }

        for (localPackage in localPackages) {
            if (localPackage.hasZipFile()) {
                // Release 目录创建成功而且 *.zip 存在时
                localPackage.removeStaleFiles()
            } else {
                localPackage.deletePackage()
            }
        }
    }

    /**
     * Each subdirectory becomes a package named after the directory. If `listFiles` returns null,
     * the result is an empty list.
     */
    private fun listLocalPackages(): List<WebResourcePackage> {
        return packageRootDir.listFiles().orEmpty()
            .asSequence()
            .filter { it.isDirectory }
            .map { WebResourcePackage(this, it.name) }
            .toList()
    }

    /**
     * Starts a root transaction for the given operation.
     */
    private fun startTransaction(op: String): ISpan =
        Sentry.startTransaction("local_web_resource", op)

    /**
     * Finishes the span with the status matching [exception] and reports the error when [errorCode] is set.
     */
    private fun ISpan.recordError(
        exception: Throwable,
        errorCode: ErrorCode? = null,
        vararg params: Pair<String, Any?>
    ) {
        // Cancellation only closes the span as cancelled. Other errors with a code get a random
        // trace id, stored on the span and sent with the report so the two can be matched. Errors
        // without a code are only closed as internal errors.
        if (exception is CancellationException) {
            finish(SpanStatus.CANCELLED)
        } else {
            if (errorCode != null) {
                val errorTraceId = UUID.randomUUID().toString()
                setData("errorTraceId", errorTraceId)
                reportError(errorCode, exception, "errorTraceId" to errorTraceId, *params)
            }
            finish(SpanStatus.INTERNAL_ERROR)
        }
    }

    /**
     * `MAX_DOWNLOAD_CONCURRENCY` sets both the download semaphore's size and the number of permits
     * `cancelLastSync` takes and returns, so the two always match.
     */
    companion object {

        private const val OP_INTERCEPT_TAG = "intercept"

        private const val RESOURCE_PATH_TAG = "resourcePath"

        private const val PAGE_PATH_TAG = "pagePath"

        private const val WEB_BROWSER_TAG = "isTbsBrowser"

        /**
         * 最大下载并发量
         */
        private const val MAX_DOWNLOAD_CONCURRENCY = 5
    }
}
