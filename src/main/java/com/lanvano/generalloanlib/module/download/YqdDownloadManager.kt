/*
 * Downloads one APK at a time through the system DownloadManager into the app's external Downloads
 * directory, shows a progress dialog, and opens the installer once the download finishes.
 * startDownload enqueues the request and stores its id, then registers a completion receiver on
 * the application context and a content observer on that download's row. The observer drives
 * updateProgress, which feeds the dialog, and the receiver checks the final status. All state
 * lives in this singleton; a non-null downloadId marks the busy state, and resetDownload clears
 * the dialog, id, observer and receiver on every branch the receiver takes for the current id.
 */
package com.lanvano.generalloanlib.module.download

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.utils.FilePathUtils
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.customtools.CrashReporter
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.caldevio.android.bananalibrary.infrastructure.Logger
import java.io.File
import java.net.URLDecoder

object YqdDownloadManager {

    /**
     * Used both as the installer intent's type and by isApkMimeType.
     */
    const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    /**
     * Assigned in startDownload just before downloadId is set, so updateProgress, which returns
     * early while downloadId is null, never reads it uninitialized.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * Read and cleared from receiver and observer callbacks as well as startDownload, so Volatile
     * keeps writes visible across threads.
     */
    @Volatile
    private var downloadId: Long? = null
    private var downloadReceiver: BroadcastReceiver? = null
    private var progressDialog: DownloadProgressDialog? = null
    private var downloadObserver: ContentObserver? = null

    @JvmOverloads
    fun startDownload(activity: Activity, url: String?, fileName: String? = null) {
        if (url.isNullOrEmpty()) {
            BaseUtils.showToastNow(activity, "下载地址为空")
            return
        }
        // Only one download may run; a second call is refused until resetDownload clears the id.
        if (downloadId != null) {
            BaseUtils.showToastNow(activity, "当前有任务正在下载，请稍后再试")
            return
        }
        try {
            // The URL is decoded before parsing, so "a%20b" becomes "a b" and any '+' becomes a
            // space.
            val request = DownloadManager.Request(Uri.parse(URLDecoder.decode(url, "UTF-8")))
            // With the system notification hidden, the progress dialog is the only progress
            // display.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            request.setDestinationInExternalFilesDir(
                activity,
                Environment.DIRECTORY_DOWNLOADS,
                (if (fileName.isNullOrEmpty()) {
                    System.currentTimeMillis().toString()
                } else {
                    fileName
                }) + ".apk"
            )
            downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadId = downloadManager.enqueue(request)
            // The id must be set before this point, because the observer's URI is built from it.
            registerReceiver(activity)
            showProgressDialog(activity)
            registerObserver(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerReceiver(activity: Activity) {
        // Registered at most once, on the application context so it outlives the calling activity.
        if (downloadReceiver == null) {
            downloadReceiver = DownloadBroadcastReceiver()
            activity.applicationContext.registerReceiver(
                downloadReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    private fun registerObserver(activity: Activity) {
        // Watches only this download's row; false means changes to descendant URIs are not
        // reported.
        downloadObserver = DownloadContentObserver()
        activity.contentResolver.registerContentObserver(
            Uri.parse("content://downloads/my_downloads/$downloadId"),
            false,
            downloadObserver!!
        )
    }

    private fun showProgressDialog(activity: Activity) {
        // A new dialog is bound to the calling activity on each download.
        progressDialog = DownloadProgressDialog(activity)
        progressDialog?.show()
    }

    private fun unregisterReceiver(context: Context) {
        downloadReceiver?.let {
            context.unregisterReceiver(it)
            // Clearing the field lets registerReceiver create a fresh receiver for the next
            // download.
            downloadReceiver = null
        }
    }

    private fun installApk(context: Context, uri: Uri?) {
        if (uri == null) {
            return
        }
        try {
            ThirdPartEventUtils.trackEvent(context, "in_app_download_install")
            Logger.getInstance().d("安装路径为：$uri")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Only the last segment of the reported local URI is kept, so a URI ending in
            // "/app.apk" resolves to "app.apk" under FilePathUtils.getDownloadsDir.
            val file = File(FilePathUtils.getDownloadsDir(context), uri.lastPathSegment)
            val fileUri: Uri
            // From N onward the file is exposed through a FileProvider URI whose authority is
            // buildType plus ".fileProvider", with a read grant; older versions get a plain file
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fileUri = FileProvider.getUriForFile(context, YqdBuildConfig.buildType + ".fileProvider", file)
            } else {
                fileUri = Uri.fromFile(file)
            }
            intent.setDataAndType(fileUri, APK_MIME_TYPE)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.report(e)
        }
    }

    /**
     * 校验mimeType是否为 apk
     * @param mimeType mime type
     * @return 校验结果
     */
    @JvmStatic
    fun isApkMimeType(mimeType: String): Boolean = APK_MIME_TYPE == mimeType

    /**
     * Receives completion broadcasts and ignores any whose id differs from the current download.
     */
    class DownloadBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            YqdDownloadManager.downloadId?.let {
                if (downloadId == it) {
                    val downloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    downloadManager.query(
                        DownloadManager.Query().setFilterById(YqdDownloadManager.downloadId!!)
                    )?.apply {
                        // A successful status installs and then resets; any other status, an empty
                        // cursor or a null cursor only resets.
                        if (this.moveToFirst()) {
                            val state =
                                this.getInt(this.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            if (DownloadManager.STATUS_SUCCESSFUL == state) {
                                val filePath =
                                    this.getString(this.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                installApk(context, Uri.parse(filePath))
                                resetDownload(context)
                            } else {
                                resetDownload(context)
                            }
                        } else {
                            resetDownload(context)
                        }
                        this.close()
                    } ?: resetDownload(context)
                }
            }
        }
    }

    /**
     * Created with no Handler, so onChange is not posted to a chosen thread.
     */
    class DownloadContentObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            updateProgress()
        }
    }

    private fun resetDownload(context: Context) {
        try {
            progressDialog?.dismiss()
        } catch (e: IllegalArgumentException) {
            // The activity that showed it may be gone by now, and its window with it.
            e.printStackTrace()
        }
        progressDialog = null
        // The id is cleared before the observer is unregistered, so a late onChange reaches
        // updateProgress and returns early.
        downloadId = null
        downloadObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        unregisterReceiver(context)
    }

    /**
     * The percentage is bytesSoFar / totalBytes * 100 in float arithmetic, so 512 of 2048 bytes
     * gives 25 rather than an integer-division 0.
     */
    private fun updateProgress() {
        // 查询下载进度
        val id = downloadId ?: return
        val query = DownloadManager.Query().setFilterById(id)
        var cursor: Cursor? = null
        try {
            cursor = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                val bytesSoFar =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val totalBytes =
                    cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)).toFloat()
                // 更新进度
                progressDialog?.setProgress((bytesSoFar / totalBytes * 100).toInt())
            }
        } finally {
            // The cursor is closed even if a column lookup throws.
            cursor?.close()
        }
    }
}
