/*
 * Captures the current activity window below the status bar and passes the result to a callback.
 * On API 26 and later it requests an asynchronous PixelCopy delivered on the main looper, and
 * falls back to the decor view's drawing cache if the copy fails. Older versions use the drawing
 * cache directly. Both paths drop the top statusHeight rows.
 */
package com.lanvano.generalloanlib.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import com.lanvano.supertoolkit.customtools.ScreenUtils

/**
 * 当前页面截图工具，截取状态栏以下的内容
 */
object ScreenshotUtils {

    fun captureActivityScreenshot(activity: Activity, callback: (Bitmap) -> Unit) {
        val decorView = activity.window.decorView
        val statusHeight = ScreenUtils.getStatusBarHeight(activity)
        // Height excludes the status bar; e.g. a 2400 px decor view with an 80 px status bar gives
        // 2320 rows. RGB_565 keeps no alpha.
        val bitmap = Bitmap.createBitmap(decorView.width, decorView.height - statusHeight, Bitmap.Config.RGB_565)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The source rect starts at statusHeight, so its size equals the destination bitmap's.
            PixelCopy.request(
                    activity.window,
                    Rect(0, statusHeight, decorView.width, decorView.height),
                    bitmap,
                    { copyResult ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback.invoke(bitmap)
                        } else {
                            captureViaDrawingCache(decorView, bitmap, statusHeight, callback)
                        }
                    },
                    Handler(Looper.getMainLooper())
            )
        } else {
            captureViaDrawingCache(decorView, bitmap, statusHeight, callback)
        }
    }

    private fun captureViaDrawingCache(decorView: View, bitmap: Bitmap, statusHeight: Int, callback: (Bitmap) -> Unit) {
        decorView.isDrawingCacheEnabled = true
        // Builds a new bitmap cropped from the cache with the same offset and size as the
        // PixelCopy path.
        val finalBitmap = Bitmap.createBitmap(
                decorView.drawingCache,
                0,
                statusHeight,
                decorView.width,
                decorView.height - statusHeight
        )
        // Turned off only after the crop has copied the cached pixels.
        decorView.isDrawingCacheEnabled = false
        callback(finalBitmap)
    }
}
