/*
 * Handles a detected ID card image. It saves the bitmap as a JPEG on the IO dispatcher, then
 * either reports a picture failure or sends the front-side OCR request; both paths carry the tag
 * "SCAN_DOUBLE".
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.lanvano.generalloanlib.utils.ImageUtil
import com.megvii.idcardlib.model.IDCardDetectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IdCardOcrHelper.startOcrFaceIdResult(idCardDetectedEvent: IDCardDetectedEvent) {
    val bitmap = idCardDetectedEvent.bitmap
    val fullImagePath = withContext(Dispatchers.IO) {
        ImageUtil.saveBitmapAsJpeg(
            webPageFragment.commonActivity,
            bitmap
        )
    }

    // A missing path or bitmap is reported through onGetPictureFailed, with null arguments,
    // instead of being thrown.
    if (fullImagePath == null || bitmap == null) {
        onGetPictureFailed(
            null,
            null,
            "SCAN_DOUBLE",
            IllegalStateException("face++识别身份证异常")
        )
        return
    }
    sendFaceIdOcrCardFrontRequest(fullImagePath, bitmap, "SCAN_DOUBLE")
}
