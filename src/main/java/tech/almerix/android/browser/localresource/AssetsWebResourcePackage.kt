/*
 * Unpacks a zip from the app's assets into a directory and marks completion with a marker file.
 * unpackAssets writes each entry under a temporary name and then renames it into place, skips
 * dot-named entries, and can be halted between entries by cancel. isReleased then reports whether
 * the last run finished.
 */
package tech.almerix.android.browser.localresource

import android.content.Context
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.TracesSamplingDecision
import io.sentry.TransactionContext
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

internal class AssetsWebResourcePackage(
    private val releasedDir: File,
    private val rootDir: String,
    val fileName: String
) {
    /**
     * The marker is named <fileName>.released inside releasedDir, and its existence alone signals
     * a finished unpack.
     */
    private val releasedMarkerFile = File(releasedDir, "$fileName$RELEASED_SUFFIX")

    private var stopped: Boolean = false

    private fun isHiddenEntry(zipEntry: ZipEntry): Boolean {
        // Checks the character after the last slash, so "a/.x" and ".x" count as hidden. A
        // directory name such as "a/" runs past its end, falls back to '/' and is kept.
        return zipEntry.name.getOrElse(zipEntry.name.lastIndexOf('/') + 1) { '/' } == '.'
    }

    fun unpackAssets(context: Context) {
        if (stopped) return
        // The marker is cleared first, so a run that fails or stops part way leaves the package
        // reported as unreleased.
        releasedMarkerFile.delete()

        val fileStream = try {
            context.assets.open("$rootDir/$fileName")
        } catch (_: Exception) {
            // A missing or unreadable asset ends the run silently and leaves no marker.
            return
        }
        var dirUnpacked = false
        fileStream.use { inputStream ->
            ZipInputStream(inputStream).use { zipInputStream ->
                var entry = zipInputStream.nextEntry
                while (entry != null) {
                    // Stopping skips the trace and the released marker
                    if (stopped) return
                    if (!isHiddenEntry(entry)) {
                        // For a directory entry "img/" this path becomes "img/.temp", and mkdirs
                        // on it also creates "img".
                        val tempFile = File(releasedDir, "${entry.name}$TEMP_SUFFIX")
                        if (entry.isDirectory) {
                            tempFile.mkdirs()
                            dirUnpacked = true
                        } else {
                            if (tempFile.parentFile?.exists() == false) tempFile.parentFile?.mkdirs()
                            // Writing to the temp name first and renaming afterwards keeps partly
                            // written data off the final path.
                            FileOutputStream(tempFile).use { out -> zipInputStream.copyTo(out) }
                            tempFile.renameTo(File(releasedDir, entry.name))
                        }
                        zipInputStream.closeEntry()
                    }
                    entry = zipInputStream.nextEntry
                }
                // Sends at most one trace per run, and only when the zip held a directory entry.
                if (dirUnpacked) {
                    val context = TransactionContext(
                        fileName,
                        "sync.error",
                        TracesSamplingDecision(true)
                    )
                    Sentry.startTransaction(context).also { span ->
                        span.setTag(
                            "webResourceOrigins",
                            "local"
                        )
                    }
                        .finish(SpanStatus.OK)
                }
            }
        }

        if (!stopped) {
            releasedMarkerFile.parentFile?.mkdirs()
            releasedMarkerFile.createNewFile()
        }
    }

    fun cancel() {
        stopped = true
    }

    fun isReleased(): Boolean = releasedMarkerFile.exists()

    companion object {
        const val TEMP_SUFFIX = ".temp"
        const val RELEASED_SUFFIX = ".released"
    }
}
