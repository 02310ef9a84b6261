/*
 * Decodes a bitmap from a content Uri with 1080 as the size argument and saves it as a JPEG,
 * returning both through shared references.
 */
package com.lanvano.banana.modules.webpage.jsbridge

import android.graphics.Bitmap
import android.net.Uri
import com.lanvano.generalloanlib.utils.ImageUtil
import com.lanvano.supertoolkit.imagetools.BitmapUtil
import kotlin.jvm.internal.Ref

internal class ProcessIdCardUriImageTask(
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val uri: Uri,
    private val helper: IdCardOcrHelper,
    private val fullImagePath: Ref.ObjectRef<String?>
) {

    fun run() {
        bitmap.element =
            BitmapUtil.decodeSampledUri(1080, uri, helper.webPageFragment.requireContext())
        // The bitmap reference is set before saving, so the caller still holds the decoded image
        // if the save throws.
        fullImagePath.element = ImageUtil.saveBitmapAsJpeg(
            helper.webPageFragment.requireContext(),
            bitmap.element
        )
    }

}
