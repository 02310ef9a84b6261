package com.lanvano.generalloanlib.module.screenshot

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import java.util.WeakHashMap

/**
 * 截图监听：页面在前台时监听系统图库，新增的图片名称或目录带有 screenshot 即视为截图（类型 1），
 * 交给 ScreenshotPromptHelper 按当前页面地址判断是否提示并上报。
 */
object ScreenshotDetector {

    private const val TYPE_SCREENSHOT = 1
    private val observers = WeakHashMap<Activity, ContentObserver>()

    /**
     * Starts watching while the activity is in front; pageUri gives the address of what it shows.
     */
    @JvmStatic
    fun register(activity: Activity, pageUri: () -> String?) {
        if (activity !is YqdCommonActivity || observers.containsKey(activity)) {
            return
        }
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                if (uri != null && isScreenshot(activity, uri)) {
                    ScreenshotPromptHelper.onScreenshot(activity, pageUri(), TYPE_SCREENSHOT, activity.commonApiHelper)
                }
            }
        }
        observers[activity] = observer
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        observers.remove(activity)?.let { activity.contentResolver.unregisterContentObserver(it) }
    }

    /**
     * The new picture's file name or folder names it a screenshot, as the system's screenshot
     * tool saves them (e.g. Pictures/Screenshots/Screenshot_20240101-120000.png).
     */
    private fun isScreenshot(activity: Activity, uri: Uri): Boolean {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        return try {
            activity.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                cursor.moveToFirst() && (0 until cursor.columnCount).any {
                    cursor.getString(it)?.contains("screenshot", ignoreCase = true) == true
                }
            } ?: false
        } catch (e: Exception) {
            // The picture may be gone or unreadable without the media permission.
            e.printStackTrace()
            false
        }
    }
}
