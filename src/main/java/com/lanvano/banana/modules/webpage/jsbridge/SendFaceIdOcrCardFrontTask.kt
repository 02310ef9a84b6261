/*
 * Uploads the image at path to the endpoint that helper.ocrProvider selects, under the given
 * processType, then encodes a thumbnail of bitmap. The outputs go into the shared response and
 * thumbnail references instead of a return value, so the caller reads them after invoke completes.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.graphics.Bitmap
import android.util.Base64
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

internal class SendFaceIdOcrCardFrontTask(
    private val path: String?,
    private val response: Ref.ObjectRef<Response<ResponseBody>?>,
    private val helper: IdCardOcrHelper,
    private val processType: String,
    private val bitmap: Bitmap,
    private val bitmapThumbnailBase64Str: Ref.ObjectRef<String?>
) {
    suspend fun invoke() {
        // A null path throws here, before any request.
        val file = File(path!!)
        val part =
            MultipartBody.Part.createFormData(
                "image",
                file.name,
                file.asRequestBody(MultipartBody.FORM)
            )
        // Any OCR provider other than "FACE_PLUS_PLUS" uses the Tencent endpoint.
        if (helper.ocrProvider == "FACE_PLUS_PLUS") {
            response.element =
                helper.webPageFragment.apiHelper.retrofitApiHelper.ocrIdCardDirectV3Suspend(
                    processType,
                    part
                )
        } else {
            response.element =
                helper.webPageFragment.apiHelper.retrofitApiHelper.ocrIdCardTencentSuspend(
                    processType,
                    part
                )
        }
        // This runs only after the request returns, so a failed call leaves the thumbnail
        // reference untouched. The thumbnail uses 300 as the scale argument, JPEG quality 80, and
        // Base64 without line breaks.
        bitmapThumbnailBase64Str.element = Base64.encodeToString(
            BitmapUtil.bitmapToBytes(
                BitmapUtil.scaleBitmap(
                    bitmap,
                    300f
                ), Bitmap.CompressFormat.JPEG, 80
            ),
            Base64.NO_WRAP
        )
    }
}
