/*
 * Watches the device's shared image and video collections and tells registered listeners when a
 * new screenshot or screen recording appears. A caller takes the single instance from getInstance,
 * calls attachContext, adds listeners, then startListening, which checks the storage-write
 * permission and registers one content observer per collection. Each change reaches
 * handleMediaChange on the main looper, which reads the newest row, and dispatchMediaEvent then
 * filters it by capture time, file suffix, path keywords and size before notifyListeners delivers
 * each path once. pauseListening drops the observers only; stopListening also clears the listeners
 * and context.
 */
package com.lanvano.supertoolkit.customtools

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.util.Locale
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The private constructor means the single instance comes only from getInstance in the companion.
 */
class ScreenShotOrRecorderHelper private constructor() {
    /**
     * Source-only marker on the int type arguments; the values used are TYPE_SCREENSHOT and
     * TYPE_SCREEN_RECORDER.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE
    /**
     * onPermissionChecked reports the outcome of each startListening permission check, and
     * onScreenshotTaken a detected file path with its type.
     */
    interface OnScreenShotListener {
        companion object {
            const val TYPE_SCREENSHOT = 1 // 截屏
            const val TYPE_SCREEN_RECORDER = 2 // 录屏
        }
        fun onScreenshotTaken(filePath: String, @TYPE type: Int) // 截屏
        fun onPermissionChecked(enable: Boolean)
    }

    /**
     * Millisecond time at which startListening registered the observers; media taken before it is
     * ignored, and pause or stop reset it to 0.
     */
    private var startTime: Long = 0
    /**
     * Paths already delivered, oldest first, capped at 20 entries by isRecentlyHandled.
     */
    private val recentPaths = ArrayList<String>()

    /**
     * Set by attachContext together with context, so it is ready whenever listening has started.
     */
    private lateinit var screenRealSize: Pair<Int, Int>

    private var context: Context? = null
    /**
     * Both observers are non-null only while listening; startListening checks videoObserver alone
     * to tell whether it already registered.
     */
    private var imageObserver: MediaContentObserver? = null
    private var videoObserver: MediaContentObserver? = null

    /**
     * Main-looper handler, so observer callbacks and the media handling they trigger run on the
     * main thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * A HashSet, so adding the same listener twice keeps one entry.
     */
    private var listeners: MutableSet<OnScreenShotListener> = HashSet()

    /**
     * Only logs when called off the main thread; it does not stop the caller.
     */
    private fun checkMainThread() {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        if (!isMainThread) {
            Logger.getInstance().d("只能在主线程中调用")
        }
    }

    /**
     * Returns true for a path already among the recent ones; otherwise records it, evicting the
     * oldest once 20 are held, so a later report of the same path is dropped. Example: with 20
     * stored paths, a new one removes index 0 and is appended.
     */
    private fun isRecentlyHandled(imagePath: String): Boolean {
        if (recentPaths.contains(imagePath)) {
            return true
        }
        if (recentPaths.size >= 20) {
            recentPaths.removeAt(0)
        }
        recentPaths.add(imagePath)
        return false
    }

    /**
     * Matches any recorder keyword in the lowercased path, e.g. "/Movies/ScreenRecord_1.mp4"
     * contains "screenrecord"; a null path gives false.
     */
    private fun isScreenRecorderPath(data: String?): Boolean {
        data?.lowercase(Locale.ROOT)?.let { path ->
            RECORDER_KEYWORDS.forEach { keyword ->
                if (path.contains(keyword)) {
                    return true
                }
            }
        }
        return false
    }

    private fun isScreenshotPath(data: String?, width: Int, height: Int): Boolean {
        // The size check runs before the keyword match. With screenRealSize 1080 x 2400, an image
        // 1200 x 2500 exceeds the first value in both dimensions and is rejected, while 1080 x
        // 2400 passes on to the keywords.
        if (width > screenRealSize.first && height > screenRealSize.first || height > screenRealSize.second && width > screenRealSize.second) {
            return false
        }
        data?.lowercase(Locale.ROOT)?.let { path ->
            SCREENSHOT_KEYWORDS.forEach { keyword ->
                if (path.contains(keyword)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads only the image bounds from the file, so no pixel memory is allocated; used when the
     * cursor lacks width or height columns.
     */
    private fun getImageSize(imagePath: String): Point {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return Point(options.outWidth, options.outHeight)
    }

    /**
     * Synchronized on the helper so two observer callbacks cannot query and dispatch at the same
     * time.
     */
    @Synchronized
    private fun handleMediaChange(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // Both branches fetch only the newest row by DATE_ADDED: from Android 11 (R) through a
            // query-argument bundle with a limit of 1, before that by appending "limit 1" to the
            // sort clause.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context!!.contentResolver.query(
                    contentUri,  // Content provider
                    MEDIA_COLUMNS,
                    Bundle().apply {
                        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                            arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED)
                        )
                        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                        putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                    },
                    null
                )
            } else {
                context!!.contentResolver.query(
                    contentUri,  // Content provider
                    MEDIA_COLUMNS,
                    null,
                    null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                )
            }
            // A null cursor or an empty result means there is nothing to report.
            if (cursor == null) {
                return
            }
            if (!cursor.moveToFirst()) {
                return
            }
            val columnIndexData = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val columnIndexDateTake = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            val columnIndexWidth = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val columnIndexHeight = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)

            val data = cursor.getString(columnIndexData)
            val dateTake = cursor.getLong(columnIndexDateTake)
            var width = 0
            var height = 0
            // getColumnIndex gives -1 for an absent column; in that case the size is read from the
            // file at data instead.
            if (columnIndexWidth >= 0 && columnIndexHeight >= 0) {
                width = cursor.getInt(columnIndexWidth)
                height = cursor.getInt(columnIndexHeight)
            } else {
                val point = getImageSize(data)
                width = point.x
                height = point.y
            }

            dispatchMediaEvent(data, dateTake, width, height)
        } catch (e: Exception) {
            // Any failure, such as a query error or an unreadable column, is printed and that
            // change is dropped.
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor on the early returns and on exceptions as
            // well.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    private fun dispatchMediaEvent(data: String, dateTake: Long, width: Int, height: Int) {
        // Checks run in order: time window, then video suffix with recorder keywords, then image
        // suffix with screenshot keywords.
        if (!isWithinTimeWindow(dateTake)) {
            return
        }
        // Video is tested first, so an ".mp4" whose path holds "screenshot" counts as a recording
        // through the RECORDER_KEYWORDS entry.
        if (isVideoFile(data)) {
            if (isScreenRecorderPath(data)) {
                Logger.getInstance().info("ScreenRecorder: path = $data; date = $dateTake")
                notifyListeners(data, OnScreenShotListener.TYPE_SCREEN_RECORDER)
            } else {
                Logger.getInstance().warn("Media content changed, but not screen recorder: path = $data; size = $width * $height; date = $dateTake")
                // A file that fails its keyword match, or has neither suffix kind, is reported
                // under SCREENSHOT_ERROR_EVENT with its path as the label.
                ThirdPartEventReporter.reportEventWithLabel(context, SCREENSHOT_ERROR_EVENT, data)
            }
        } else if (isImageFile(data)) {
            if (isScreenshotPath(data, width, height)) {
                Logger.getInstance().info("ScreenShot: path = $data; size = $width * $height; date = $dateTake")
                notifyListeners(data, OnScreenShotListener.TYPE_SCREENSHOT)
            } else {
                Logger.getInstance().warn("Media content changed, but not screenshot: path = $data; size = $width * $height; date = $dateTake")
                ThirdPartEventReporter.reportEventWithLabel(context, SCREENSHOT_ERROR_EVENT, data)
            }
        } else {
            Logger.getInstance().warn("Media content changed, but type is unknown: path = $data; size = $width * $height; date = $dateTake")
            ThirdPartEventReporter.reportEventWithLabel(context, SCREENSHOT_ERROR_EVENT, data)
        }
    }

    /**
     * Stored as (width, height) from ScreenUtils' real screen size.
     */
    private fun initScreenRealSize(context: Context) {
        val width = ScreenUtils.getScreenRealWidth(context)
        val height = ScreenUtils.getScreenRealHeight(context)
        screenRealSize = Pair(width, height)
    }

    /**
     * The suffix is the text after the last dot, lowercased, or empty when there is no dot:
     * "/a/Shot.JPG" gives "jpg" and matches.
     */
    private fun isImageFile(path: String): Boolean {
        val suffix = path.substringAfterLast(".", "").lowercase(Locale.ROOT)
        return IMAGE_SUFFIXES.find { it == suffix } != null
    }

    private fun isVideoFile(path: String): Boolean {
        val suffix = path.substringAfterLast(".", "").lowercase(Locale.ROOT)
        return VIDEO_SUFFIXES.find { it == suffix } != null
    }

    /**
     * isRecentlyHandled also records the path, so the first report of a path reaches every
     * listener and repeats are skipped.
     */
    private fun notifyListeners(filePath: String, @TYPE type: Int) {
        if (isRecentlyHandled(filePath)) {
            return
        }
        listeners.forEach {
            it.onScreenshotTaken(filePath, type)
        }
    }

    /**
     * Listeners must not be added or removed from inside a callback, since notifyListeners
     * iterates this set directly.
     */
    fun addListener(listener: OnScreenShotListener) {
        listeners.add(listener)
    }

    /**
     * Must run before startListening, which returns early without a context; it also captures the
     * screen size the screenshot check needs.
     */
    fun attachContext(context: Context) {
        this.context = context
        initScreenRealSize(context)
    }

    fun removeListener(listener: OnScreenShotListener) {
        listeners.remove(listener)
    }

    /**
     * Needs an attached context and at least one listener, else it returns silently. Every
     * listener hears the permission result even when the observers are already registered; only
     * the first successful call registers observers and sets startTime.
     */
    fun startListening() {
        if (context == null) return
        if (listeners.isEmpty()) return
        val isGranted = ContextCompat.checkSelfPermission(context!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            listeners.forEach{
                it.onPermissionChecked(false)
            }
            Logger.getInstance().log("onScreenShot：未同意权限，未启动截屏监听")
            return
        }

        Logger.getInstance().log("onScreenShot：同意权限，开启截屏监听")
        listeners.forEach {
            it.onPermissionChecked(true)
        }

        // videoObserver stands for both observers, so repeated calls neither register duplicates
        // nor move startTime.
        if (videoObserver != null) return
        checkMainThread()
        startTime = System.currentTimeMillis()
        videoObserver = MediaContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, handler)
        imageObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler)
        // Passing true also reports changes to descendant Uris of each collection, such as single
        // media items.
        context!!.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver!!)
        context!!.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver!!)
    }

    /**
     * Unregisters both observers but keeps the context and listeners, so a later startListening
     * resumes without re-attaching.
     */
    fun pauseListening() {
        if (context == null) return
        checkMainThread()
        if (videoObserver != null) {
            context!!.contentResolver.unregisterContentObserver(videoObserver!!)
            videoObserver = null
        }

        if (imageObserver != null) {
            context!!.contentResolver.unregisterContentObserver(imageObserver!!)
            imageObserver = null
        }
        startTime = 0
        Logger.getInstance().log("onScreenShot：截录屏监听已暂停")
    }

    /**
     * Like pauseListening, but also drops all listeners and the context; to listen again, a caller
     * must call attachContext and addListener first.
     */
    fun stopListening() {
        if (context == null) return
        checkMainThread()
        if (videoObserver != null) {
            context!!.contentResolver.unregisterContentObserver(videoObserver!!)
            videoObserver = null
        }

        if (imageObserver != null) {
            context!!.contentResolver.unregisterContentObserver(imageObserver!!)
            imageObserver = null
        }
        startTime = 0
        listeners.clear()
        context = null
        Logger.getInstance().log("onScreenShot：截录屏监听已停止")
    }

    /**
     * Keeps the collection it watches so that handleMediaChange queries that Uri.
     */
    private inner class MediaContentObserver(var contentUri: Uri, handler: Handler) :
        ContentObserver(handler) {
        /**
         * Runs on the handler's looper; the selfChange flag is not used.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            handleMediaChange(contentUri)
        }
    }


    /**
     * 是否是指定时间之内的
     */
    private fun isWithinTimeWindow(fileCreateTime: Long): Boolean {
        // Example: with startTime 1,000 and now 15,000 ms, a file taken at 4,000 is 11,000 ms old,
        // beyond the 10,000 ms window, and is dropped; one taken at 6,000 passes.
        return fileCreateTime >= startTime && System.currentTimeMillis() - fileCreateTime <= START_LISTEN_SCREENSHOTS_DURATION
    }

    companion object {
        /**
         * Matched as substrings of the lowercased path, so every entry is lowercase.
         */
        val SCREENSHOT_KEYWORDS = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap"
        )
        val IMAGE_SUFFIXES = arrayOf("png", "jpg", "jpeg")

        val RECORDER_KEYWORDS = arrayOf(
            "screenrecorder",
            "screenrecord",
            "screen_recorder",
            "screen_record",
            "screen recorder",
            "screen record",
            "svid",
            "screenshot"
        )
        /**
         * Both suffix lists are compared against the lowercased text after the last dot.
         */
        val VIDEO_SUFFIXES = arrayOf("mp4", "m4v", "mov", "avi", "wmv", "ts", "vob")



        /**
         * The same image column names serve as the projection for both the image and the video
         * queries.
         */
        val MEDIA_COLUMNS = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
        )

        /**
         * Holds the helper, and through it the attached context, until stopListening clears that
         * context.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: ScreenShotOrRecorderHelper? = null


        @JvmStatic
        @Synchronized
        fun getInstance(): ScreenShotOrRecorderHelper {
            if (instance == null) {
                instance = ScreenShotOrRecorderHelper()
            }
            return instance!!
        }

        /**
         * Event name passed to ThirdPartEventReporter for media changes accepted as neither a
         * screenshot nor a recording.
         */
        const val SCREENSHOT_ERROR_EVENT = "screenshotError"

        /**
         *  开启截屏监听的时间窗口
         */
        const val START_LISTEN_SCREENSHOTS_DURATION = 1000*10L
    }
}
