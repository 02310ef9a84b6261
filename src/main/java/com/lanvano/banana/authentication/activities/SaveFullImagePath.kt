/*
 * Suspends while ImageUtil saves the bitmap as a JPEG, then returns its nullable string result.
 */
package com.lanvano.banana.authentication.activities

import android.graphics.Bitmap
import com.lanvano.generalloanlib.utils.ImageUtil

private suspend fun saveFullImagePath(activity: BananaBaseIdentityCardActivity, bitmap: Bitmap): String? {
    return ImageUtil.saveBitmapAsJpeg(activity, bitmap)
}
