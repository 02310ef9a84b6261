/*
 * Decodes the full image bytes carried by an IDCardImageEvent and saves them as a JPEG, returning
 * the bitmap and saved path through shared references.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanvano.generalloanlib.utils.ImageUtil
import com.megvii.idcardlib.IDCardImageEvent
import kotlin.jvm.internal.Ref

internal class StartOcrFaceIdCardResultTask(
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val idCardImageEvent: IDCardImageEvent,
    private val fullImagePath: Ref.ObjectRef<String?>,
    private val helper: IdCardOcrHelper
) {
    fun run() {
        // decodeByteArray yields null for bytes it cannot decode, and that null is still handed to
        // the JPEG save.
        bitmap.element = BitmapFactory.decodeByteArray(
            idCardImageEvent.imageFull,
            0,
            idCardImageEvent.imageFull.size
        )
        fullImagePath.element = ImageUtil.saveBitmapAsJpeg(
            helper.webPageFragment.requireContext(),
            bitmap.element
        )
    }

}
