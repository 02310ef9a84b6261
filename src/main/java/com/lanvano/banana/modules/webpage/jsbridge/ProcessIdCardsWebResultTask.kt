/*
 * Turns one picked image into a WebOcrResult for the web page. It decodes and saves the image,
 * uploads the JPEG to an OCR endpoint, and builds a Base64 thumbnail. Every result is tagged
 * "IMAGE_PICKER_DOUBLE" and carries the thumbnail. The raw body appears only for a successful HTTP
 * response. An ocrId appears only when the parsed response reports success, and that result is
 * first stored through helper.storeOcrResult.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.lanvano.banana.models.WebOcrResult
import com.lanvano.generalloanlib.models.FaceIdOcrV3Response
import com.lanvano.generalloanlib.utils.ImageUtil
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import java.io.File
import java.util.UUID
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

internal class ProcessIdCardsWebResultTask(private val uri: Uri,
    private val helper: IdCardOcrHelper) {

    suspend operator fun invoke(): WebOcrResult {
        val bitmap = BitmapUtil.decodeSampledUri(1080, uri, helper.webPageFragment.requireContext())
        val imagePath =
            ImageUtil.saveBitmapAsJpeg(helper.webPageFragment.requireContext(), bitmap)
        var response: Response<ResponseBody>? = null
        // If saving returned a null path, this throws before the try, so invoke fails instead of
        // returning a result.
        val file = File(imagePath!!)
        val part =
            MultipartBody.Part.createFormData(
                "image",
                file.name,
                file.asRequestBody(MultipartBody.FORM)
            )
        // Only the request is guarded; decoding, saving and thumbnail errors still reach the
        // caller.
        try {
            // Only "FACE_PLUS_PLUS" selects the V3 endpoint; any other provider goes
            // to the Tencent endpoint.
            response = if (helper.ocrProvider == "FACE_PLUS_PLUS") {
                helper.webPageFragment.apiHelper.retrofitApiHelper.ocrIdCardDirectV3Suspend(
                    "IMAGE_PICKER_DOUBLE",
                    part
                )
            } else {
                helper.webPageFragment.apiHelper.retrofitApiHelper.ocrIdCardTencentSuspend(
                    "IMAGE_PICKER_DOUBLE",
                    part
                )
            }
        } catch (ignored: Exception) {
            // a failed request leaves response null
        }

        // The thumbnail is built whatever the upload outcome, so even failed results give the page
        // a preview.
        val thumbnailBitmap = BitmapUtil.scaleBitmap(bitmap, 300f)
        val bitmapThumbnailBase64Str = Base64.encodeToString(
            BitmapUtil.bitmapToBytes(thumbnailBitmap, Bitmap.CompressFormat.JPEG, 80),
            Base64.NO_WRAP
        )
        var result: WebOcrResult
        if (response != null && bitmapThumbnailBase64Str != null) {
            if (response.isSuccessful) {
                // body()!! assumes a successful response has a body. string() consumes it, so the
                // text is kept and reused as the raw body below.
                val body = response.body()!!.string()
                // The text is parsed as FaceIdOcrV3Response whichever endpoint answered. Gson
                // returns null for an empty body, which the next branch handles.
                val ocrResultResponse = helper.webPageFragment.gson.fromJson(
                    body,
                    FaceIdOcrV3Response::class.java
                )
                if (ocrResultResponse == null) {
                    result = WebOcrResult(
                        body,
                        bitmapThumbnailBase64Str,
                        null,
                        false,
                        "IMAGE_PICKER_DOUBLE"
                    )
                } else {
                    if (ocrResultResponse.isSuccess()) {
                        // A fresh random id links the stored result to the one the page receives.
                        val ocrId = UUID.randomUUID().toString()
                        helper.storeOcrResult(
                            ocrResultResponse,
                            imagePath,
                            ocrId,
                            body,
                            bitmapThumbnailBase64Str,
                            "IMAGE_PICKER_DOUBLE"
                        )
                        result = WebOcrResult(
                            body,
                            bitmapThumbnailBase64Str,
                            ocrId,
                            false,
                            "IMAGE_PICKER_DOUBLE"
                        )
                    } else {
                        result = WebOcrResult(
                            body,
                            bitmapThumbnailBase64Str,
                            null,
                            false,
                            "IMAGE_PICKER_DOUBLE"
                        )
                    }
                }
            } else {
                // For an HTTP error status, the body is never read.
                result = WebOcrResult(
                    null,
                    bitmapThumbnailBase64Str,
                    null,
                    false,
                    "IMAGE_PICKER_DOUBLE"
                )
            }
        } else {
            result = WebOcrResult(
                null,
                bitmapThumbnailBase64Str,
                null,
                false,
                "IMAGE_PICKER_DOUBLE"
            )
        }

        return result
    }
}
