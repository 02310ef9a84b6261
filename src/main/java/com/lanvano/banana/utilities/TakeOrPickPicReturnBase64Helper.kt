/*
 * Lets a web page fragment get a picture from a document picker or the camera and returns it as a
 * base64 data URI. The result launchers are registered when the helper is constructed. pickImage
 * and takePicture store the compress flag, and for the camera a temp file path, in mutable fields
 * that the result callbacks read later. Each result is turned into base64 on the IO dispatcher
 * inside a Sentry span. The result then goes to onGetPictureSuccess along with the flag, or to
 * onGetPictureFailed when it is null or an exception escapes.
 */
package com.lanvano.banana.utilities

import android.net.Uri
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.lanvano.banana.modules.webpage.YqdWebPageFragment
import com.lanvano.generalloanlib.utils.FilePathUtils
import com.lanvano.generalloanlib.utils.FileUtils
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import java.io.File
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TakeOrPickPicReturnBase64Helper(
    private val webPageFragment: YqdWebPageFragment,
    val onGetPictureSuccess: (picBase64: String, needCompress: Boolean) -> Unit,
    val onGetPictureFailed: (Exception) -> Unit
) {
    companion object {
        /**
         * Byte limit passed to readCompressedBytes on the uncompressed pick path: 5 * 1000000 =
         * 5,000,000 bytes.
         */
        const val MAX_FILE_SIZE = 5 * 1000000
        /**
         * Pixel bound given to the decode helpers on every path.
         */
        const val MAX_IMAGE_SIZE = 1080
    }

    /**
     * takePicture writes this and the camera callback reads it, so it must be set before
     * takePictureLauncher launches. A second takePicture before the first result arrives
     * overwrites it.
     */
    private var currentPath = ""
    /**
     * Both result paths read this, so the most recent pickImage or takePicture call decides it.
     */
    private var compressEnabled = true

    /**
     * Sends any throwable that escapes the launched coroutines to onGetPictureFailed, wrapped in
     * an Exception.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onGetPictureFailed(Exception(throwable))
    }

    private fun wrapDataUri(base64: String): String {
        // Empty input stays empty instead of becoming a bare prefix.
        if (base64.isEmpty()) return base64
        return "data:image/*;base64,$base64"
    }

    /**
     * Reuses the current Sentry span if there is one, otherwise starts a transaction. It records
     * the returned string's length as base64PicSize only when the result is non-null.
     */
    private fun runWithSpan(func: () -> String?): String? {
        val tx = Sentry.getSpan()
            ?: Sentry.startTransaction("zebra_jsbridge", "zebra_jsbridge")
        val span = tx.startChild("takeOrPickPicture", "takeOrPickPicture")
        val ret = func()
        if (ret != null) {
            span.setMeasurement("base64PicSize", ret.length, MeasurementUnit.Information.BIT)
        }
        span.finish()
        tx.finish()
        return ret
    }

    /**
     * Shared by both picker launchers. A null URI, as after a cancelled pick, triggers neither
     * callback.
     */
    private val imageResultCallback: (imageUri: Uri?) -> Unit = { imageUri ->
        if (imageUri != null) {
            webPageFragment.lifecycleScope.launch(exceptionHandler) {
                val result = withContext(Dispatchers.IO) {
                    runWithSpan {
                        // Compress path: decode to a bounded bitmap and re-encode as PNG. A null
                        // bitmap yields null and so a failure.
                        if (compressEnabled) {
                            val bitmap = BitmapUtil.decodeSampledUri(
                                MAX_IMAGE_SIZE,
                                imageUri,
                                webPageFragment.commonActivity
                            )
                            if (bitmap != null) Base64.encodeToString(
                                BitmapUtil.compressToPng(bitmap),
                                Base64.NO_WRAP
                            ) else null
                        } else {
                            Base64.encodeToString(
                                BitmapUtil.readCompressedBytes(
                                    webPageFragment.commonActivity,
                                    imageUri,
                                    MAX_FILE_SIZE,
                                    MAX_IMAGE_SIZE
                                ),
                                Base64.NO_WRAP
                            )
                        }
                    }
                }
                // Null here means decoding produced no bitmap.
                if (result == null) {
                    onGetPictureFailed(Exception("图片读取失败"))
                } else {
                    onGetPictureSuccess(wrapDataUri(result), compressEnabled)
                }
            }
        }
    }

    /**
     * Registration runs during construction, so the helper must be built while the fragment still
     * allows registerForActivityResult.
     */
    private val openDocumentLauncher =
        webPageFragment.registerForActivityResult(ActivityResultContracts.OpenDocument()) { imageUri: Uri? ->
            imageResultCallback.invoke(imageUri)
        }

    private val openImageDocumentLauncher =
        webPageFragment.registerForActivityResult(OpenImageDocumentContract()) { fileUri ->
            imageResultCallback.invoke(fileUri)
        }

    /**
     * takeSuccessful is false when the camera was cancelled or failed; then neither callback runs.
     */
    private val takePictureLauncher =
        webPageFragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { takeSuccessful: Boolean ->
            if (!takeSuccessful) {
                return@registerForActivityResult
            }
            webPageFragment.lifecycleScope.launch(exceptionHandler) {
                val result = withContext(Dispatchers.IO) {
                    runWithSpan {
                        if (compressEnabled) {
                            // decodeFileWithRotation reads the file the camera wrote at
                            // currentPath.
                            Base64.encodeToString(
                                BitmapUtil.compressToPng(
                                    BitmapUtil.decodeFileWithRotation(
                                        currentPath,
                                        MAX_IMAGE_SIZE
                                    )
                                ), Base64.NO_WRAP
                            )
                        } else {
                            Base64.encodeToString(
                                FileUtils.readFileBytes(File(currentPath)),
                                Base64.NO_WRAP
                            )
                        }
                    }
                }
                if (result == null) {
                    onGetPictureFailed(Exception("图片读取失败"))
                } else {
                    onGetPictureSuccess(wrapDataUri(result), compressEnabled)
                }
            }

        }

    fun pickImage(isCompress: Boolean = true) {
        compressEnabled = isCompress
        try {
            // The image-specific contract is tried first. If its launch throws, the generic
            // OpenDocument launcher is tried.
            openImageDocumentLauncher.launch(arrayOf("image/*"))
        } catch (ex: Exception) {
            // Fall back to the generic document picker
            try {
                openDocumentLauncher.launch(arrayOf("image/*"))
            } catch (ex: Exception) {
                // When both launches fail, the error is only reported; onGetPictureFailed is not
                // called.
                AlmerixCrashReportUtils.reportException(ex)
            }
        }
    }

    fun takePicture(isCompress: Boolean = true) {
        compressEnabled = isCompress
        // Name is current millis plus a random number from 0 to 999999, e.g.
        // "<tempDir>/<millis>_42.jpg", so two quick captures get different files.
        currentPath = FilePathUtils.getTempFileDir(webPageFragment.commonActivity).absolutePath +
            File.separator + "${System.currentTimeMillis()}_${SecureRandom().nextInt(1000000)}.jpg"

        // The camera writes into the content URI for this file, which the callback then reads back
        // through currentPath.
        takePictureLauncher.launch(
            FilePathUtils.getShareUri(
                webPageFragment.commonActivity,
                File(currentPath)
            )
        )
    }
}
