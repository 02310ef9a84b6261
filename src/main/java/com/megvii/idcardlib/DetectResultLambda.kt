/*
 * Runs card-quality detection on the single camera frame this object holds, and is invoked like a
 * function. The NV21 bytes are first rotated by the activity's camera angle using the preview
 * size, then sent to the detector with the detection area. roundOut widens that float area to
 * whole pixels, so 10.4..99.2 becomes 10..100.
 */
package com.megvii.idcardlib

import android.graphics.Rect

import com.megvii.idcardlib.util.RotaterUtil
import com.megvii.megcardquality.MegCardDetectManager
import com.megvii.megcardquality.bean.CardQualityResult
import com.megvii.megcardquality.bean.ImageType

internal class DetectResultLambda(
    private val byteArray: ByteArray,
    private val activity: IDCardDetectActivity
) {
    suspend operator fun invoke(): CardQualityResult {
        val rotaterByteArray = RotaterUtil.rotate(
            byteArray,
            activity.iCamera.cameraWidth,
            activity.iCamera.cameraHeight,
            activity.iCamera.getCameraAngle(activity)
        )
        // The rotated frame is passed with height and width swapped
        return MegCardDetectManager.getInstance()
            .cardDetect(
                rotaterByteArray,
                activity.iCamera.cameraHeight,
                activity.iCamera.cameraWidth,
                ImageType.MegCard_ImageType_NV21,
                Rect().also { activity.cardDetectRect.roundOut(it) }
            )
    }
}
