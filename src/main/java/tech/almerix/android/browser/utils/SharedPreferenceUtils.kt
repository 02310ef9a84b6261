package tech.almerix.android.browser.utils

import android.content.Context

/**
 * The web SDK's own preferences file, keeping cached configs and the device level.
 */
object SharedPreferenceUtils {
    private const val FILE_NAME = "fb_sdk_preferences"

    private fun preferences(context: Context) = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, defValue: String): String =
        preferences(context).getString(key, defValue) ?: defValue

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        preferences(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(context: Context, key: String) {
        preferences(context).edit().remove(key).apply()
    }
}
