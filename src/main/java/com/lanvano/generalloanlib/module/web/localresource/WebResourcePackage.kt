/*
 * Manages one resource directory under the package root, named by packageId, which holds at most
 * one .resource zip; that file's name minus the suffix is the version. extractZip() unpacks that
 * zip into the shared unpack directory. It creates a resource.released marker only when every
 * entry has been processed without a cancel, so isReleased() reports a finished extraction.
 * cancel() is one-way and is checked between entries, while removeStaleFiles() and deletePackage()
 * clear leftovers or the whole directory.
 */
package com.lanvano.generalloanlib.module.web.localresource

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class WebResourcePackage(
    private val context: LocalWebResourceContext,
    private val packageId: String
) {

    companion object {
        const val RESOURCE_SUFFIX = ".resource"
        const val RELEASED_MARK_NAME = "resource.released"
        const val TEMP_SUFFIX = ".temp"
    }

    @Volatile
    private var cancelled: Boolean = false

    private val typeDir = File(context.packageRootDir, packageId)
    private val zipFile: File?
    private val releaseMarkFile = File(typeDir, RELEASED_MARK_NAME)
    val version: String?

    init {
        val targetDirChildFiles = typeDir.listFiles()?.filter { it.name.endsWith(RESOURCE_SUFFIX) } ?: emptyList()
        if (targetDirChildFiles.size > 1) {
            throw IllegalStateException("WebResourcePackage init error: only one zip file is allowed in typeDir")
        }
        zipFile = targetDirChildFiles.getOrNull(0)
        version = zipFile?.name?.removeSuffix(RESOURCE_SUFFIX)
    }

    fun hasZipFile() = zipFile?.exists() == true

    fun isReleased() = releaseMarkFile.exists()

    // 文件名以 '.' 开头的条目视为隐藏文件
    private fun ZipEntry.isHiddenFile(): Boolean {
        // Takes the character after the last '/', or '/' when the name ends there: "img/.cache"
        // gives '.', so it is hidden, while "img/" gives '/', so directory entries never count as
        // hidden.
        val pureFileName = name.let { it.getOrElse(name.lastIndexOf('/') + 1) { '/' } }
        return pureFileName == '.'
    }

    /**
     * Resolves the entry against unpackDir canonically; a name like "../x" lands outside that
     * directory and returns false, so extractZip skips it.
     */
    private fun isInsideUnpackDir(entryName: String): Boolean {
        val base = context.unpackDir.canonicalFile
        val target = File(base, entryName).canonicalFile
        return target == base || target.path.startsWith(base.path + File.separator)
    }

    fun removeStaleFiles() {
        typeDir.listFiles()?.forEach {
            if (!it.name.endsWith(RESOURCE_SUFFIX) && it.name != RELEASED_MARK_NAME) {
                it.deleteRecursively()
            }
        }
    }

    fun createDownloader(url: String) = WebResourceDownloader(context, url, packageId)

    fun deletePackage() {
        with(typeDir) {
            if (exists()) deleteRecursively()
        }
    }

    @Synchronized
    fun extractZip() {
        if (cancelled) return
        // Removing the marker first means an interrupted or failed run leaves the package
        // unreleased.
        releaseMarkFile.delete()
        val zipFile = zipFile ?: return
        if (!zipFile.exists()) {
            return
        }
        ZipFile(zipFile).run {
            entries().asSequence().forEach {
                if (cancelled) return@forEach
                if (it.isHiddenFile()) return@forEach
                if (!isInsideUnpackDir(it.name)) return@forEach
                if (it.isDirectory) {
                    File(context.unpackDir, it.name).mkdirs()
                } else {
                    val input = getInputStream(it) ?: return@forEach
                    // Each file is written as name.temp and then renamed, so the final name
                    // appears only after a complete copy.
                    val outputFile = File(context.unpackDir, "${it.name}$TEMP_SUFFIX")
                    outputFile.parentFile?.mkdirs()
                    input.use { i ->
                        FileOutputStream(outputFile).use { o ->
                            i.copyTo(o)
                        }
                    }
                    outputFile.renameTo(File(context.unpackDir, it.name))
                }
            }
            if (!cancelled) {
                releaseMarkFile.parentFile?.mkdirs()
                releaseMarkFile.createNewFile()
            }
        }
    }

    fun cancel() {
        cancelled = true
    }
}
