/*
 * Saves the detected ID-card bitmap as a JPEG, then sends the saved path and the bitmap on as the
 * card-front request, or reports a failure.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import com.lanvano.generalloanlib.utils.ImageUtil
import com.megvii.idcardlib.model.IDCardDetectedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun IdCardOcrHelper.handleOcrFaceIdResult(idCardDetectedEvent: IDCardDetectedEvent) {
    val bitmap = idCardDetectedEvent.bitmap
    // 图片保存放到后台线程
    val picPath = withContext(Dispatchers.IO) { ImageUtil.saveBitmapAsJpeg(webPageFragment.commonActivity, bitmap) }
    // If either the saved path or the bitmap is null, the failure callback runs and gets null for
    // both.
    if (picPath != null && bitmap != null) {
        sendFaceIdOcrCardFrontRequest(picPath, bitmap, "SCAN_DOUBLE")
    } else {
        onGetPictureFailed.invoke(null, null, "SCAN_DOUBLE", IllegalStateException("face++识别身份证异常"))
    }
}
