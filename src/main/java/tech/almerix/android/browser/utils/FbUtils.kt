/*
 * Shared helpers for debug switches, URL paths and screen size. The two switches read the
 * debug_preference store and fall back to their defaults (NSR on, toast off) when no app context
 * is available. Screen width and height are read from display metrics on first use and then served
 * from the cached fields, which start at -1 as an unset marker.
 */
package tech.almerix.android.browser.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import tech.almerix.android.browser.FbManager

object FbUtils {
    @JvmStatic
  fun isNsrEnabled(): Boolean {
    val context = FbManager.getAppContext()
    if (context != null) {
      val preference = context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE)
      if (preference != null) {
        return preference.getBoolean("nsrEnable", true)
      }
    }
    return true
  }
  @JvmStatic
  fun isNsrToastEnabled(): Boolean {
    val context = FbManager.getAppContext()
    if (context != null) {
      val preference = context.getSharedPreferences("debug_preference", Context.MODE_PRIVATE)
      if (preference != null) {
        return preference.getBoolean("nsrToastEnable", false)
      }
    }
    return false
  }
  @JvmStatic
  @SuppressLint("UseKtx")
    fun getUrlPath(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            // Null or empty input is returned unchanged.
            return url
        }
        try {
            val uri = Uri.parse(url)
            return uri.getPath()
        } catch (ex: Exception) {
            // ignore
        }
        // Parse failures fall back to the original string.
        return url
    }

    //缓存宽度和高度
    var cachedWidth = -1
    var cachedHeight = -1
    //返回缓存高度
    @JvmStatic
  fun getScreenHeight(context: Context): Int {
        // Any negative value means not yet read; once set, later calls return the first reading.
        if (cachedHeight < 0) {
            cachedHeight = context.resources.displayMetrics.heightPixels
        }
        return cachedHeight
    }
    //返回缓存宽度
    @JvmStatic
  fun getScreenWidth(context: Context): Int {
        if (cachedWidth < 0) {
            cachedWidth = context.resources.displayMetrics.widthPixels
        }
        return cachedWidth
    }
}
