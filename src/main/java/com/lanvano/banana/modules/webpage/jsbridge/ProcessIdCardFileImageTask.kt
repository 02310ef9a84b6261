/*
 * Decodes an image file with 1080 as the size argument and saves it as a JPEG. The bitmap and the
 * saved path go into shared references that the caller reads after run.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.graphics.Bitmap
import com.lanvano.generalloanlib.utils.ImageUtil
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import kotlin.jvm.internal.Ref

internal class ProcessIdCardFileImageTask(
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val filePath: String,
    private val fullImagePath: Ref.ObjectRef<String?>,
    private val helper: IdCardOcrHelper
) {
    fun run() {
        bitmap.element = BitmapUtil.decodeFileWithRotation(filePath, 1080)
        fullImagePath.element = ImageUtil.saveBitmapAsJpeg(
            helper.webPageFragment.requireContext(),
            bitmap.element
        )
    }
}
