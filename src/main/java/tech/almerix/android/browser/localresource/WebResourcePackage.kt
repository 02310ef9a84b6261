/*
 * Represents one package directory under rootDir, which may hold at most one file ending in the
 * resource suffix, and that file's name gives the version. extractZip unpacks the file into
 * extractDir. It deletes the release marker first and recreates it only if the run was not
 * cancelled, so isReleased tells whether the last extraction finished. The zip file is looked up
 * once, at construction, so an instance built earlier does not see a later download.
 */
package tech.almerix.android.browser.localresource

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.TracesSamplingDecision
import io.sentry.TransactionContext

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * WebResourcePackage 表示一份离线资源包。
 * 用于将目录下的资源包解压以及提取版本号。
 */
internal class WebResourcePackage(
    private val context: LocalWebResourceContext,
    private val packageId: String,
) {

    private val packageDir = File(context.rootDir, packageId)

    private val releasedMarkerFile = File(packageDir, RELEASED_MARKER)

    private val zipFile =
        packageDir.listFiles()
            .orEmpty()
            .filter { it.name.endsWith(RESOURCE_SUFFIX) }
            .let {
                // With two or more resource files the constructor throws IllegalStateException;
                // with none, zipFile and resourceVersion are null.
                check(it.size <= 1) { "WebResourcePackage init error: only one zip file is allowed in typeDir" }
                it.getOrNull(0)
            }

    /**
     * For v2.resource the version is v2.
     */
    val resourceVersion = zipFile?.name?.removeSuffix(RESOURCE_SUFFIX)

    @Volatile
    private var cancelled = false

    /**
     * Checks the first character of the last path segment. For docs/.DS_Store that character is
     * '.', so the entry is hidden. For the directory entry docs/ the index falls past the end, so
     * the default '/' makes it not hidden.
     */
    private fun ZipEntry.isHiddenFile(): Boolean =
        name.lastIndexOf('/').let { if (it == -1) 0 else it + 1 }.let { name.getOrElse(it) { '/' } == '.' }

    /**
     * Removes everything in the package directory except resource files and the release marker,
     * including leftover downloading files.
     */
    fun deleteStaleFiles() {
        packageDir.listFiles()
            .orEmpty()
            .filter { it.name.endsWith(RESOURCE_SUFFIX).not() && it.name != RELEASED_MARKER }
            .forEach {
                it.deleteRecursively()
            }
    }

    fun createDownloader(
        url: String,
    ): WebResourceDownloader = WebResourceDownloader(context, url, packageId)

    fun deletePackageDir() {
        if (packageDir.exists()) {
            packageDir.deleteRecursively()
        }
    }

    /**
     * Synchronized so that two calls on the same package never write the same temp files at once.
     * cancel is not synchronized and only sets the volatile flag, which is read before each entry.
     */
    @Synchronized
    fun extractZip() {
        if (cancelled) {
            return
        }

        // the package counts as released only after a complete extraction
        releasedMarkerFile.delete()

        val pendingExtractZip = zipFile

        if (pendingExtractZip == null || pendingExtractZip.exists().not()) {
            return
        }

        val zip = ZipFile(pendingExtractZip)
        var hasFolderField = false
        zip.entries().iterator().asSequence()
            .forEach { entry ->
                // skip the remaining entries once cancelled
                if (cancelled) {
                    return@forEach
                }

                if (entry.isHiddenFile()) {
                    // ignore hidden files: .gitignore / .npmignore / .DS_Store / etc
                    return@forEach
                }

                // Comparing canonical paths with a trailing separator rejects names such as ../x,
                // and also sibling directories whose names start with the extract dir's name.
                if (!File(context.extractDir, entry.name).canonicalPath
                        .startsWith(context.extractDir.canonicalPath + File.separator)
                ) {
                    // skip entries that would be written outside the extract dir
                    return@forEach
                }

                if (entry.isDirectory) {
                    File(context.extractDir, entry.name).mkdirs()
                    hasFolderField = true
                    return@forEach
                }

                val inputStream = zip.getInputStream(entry) ?: return@forEach
                // Each file is written under a temp name and renamed to its final name only after
                // the copy has closed.
                File(context.extractDir, "${entry.name}$TEMP_SUFFIX").apply {
                    parentFile?.mkdirs()
                }.apply {
                    inputStream.use { input ->
                        outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }.renameTo(File(context.extractDir, entry.name))
            }

        if (hasFolderField) {
            val data: ISpan = Sentry.startTransaction(TransactionContext(packageId, "sync.error", TracesSamplingDecision(true)))
            data.setTag("webResourceOrigins", "server")
            data.finish(SpanStatus.OK)
        }

        if (!cancelled) {
            // not cancelled: mark the package as released
            releasedMarkerFile.apply {
                parentFile?.mkdirs()
            }.createNewFile()
        }
    }

    fun cancel() {
        cancelled = true
    }

    fun hasZipFile(): Boolean = zipFile?.exists() == true

    fun isReleased() = releasedMarkerFile.exists()

    companion object {
        const val RESOURCE_SUFFIX = ".resource"
        const val RELEASED_MARKER = "resource.released"
        const val TEMP_SUFFIX = ".temp"
    }
}
