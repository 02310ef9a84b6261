/*
 * Offers static SharedPreferences-style get and save methods keyed by name, but none of them
 * touches storage. Each getter ignores both its name and its defaultValue and returns a fixed
 * value: true, 0f, -1, -1L, an empty string or an empty set. The save and delete methods have
 * empty bodies, so a later get never reflects an earlier save.
 */
package com.caldevio.debugTools.utils

import android.content.SharedPreferences

/**
 * 调试工具 SharedPreferences 存储
 */
object MsDebugToolsSPUtils {

    @JvmStatic
    fun getStringSet(name: String, defaultValue: Set<String>): Set<String> {
        return emptySet()
    }

    @JvmStatic
    fun deleteSharePreferences(name: String) {

    }

    /**
     * Takes an editor block but has an empty body, so the block is never run.
     */
    private fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {

    }

    @JvmStatic
    fun getBoolean(name: String, defaultValue: Boolean): Boolean {
        return true
    }


    @JvmStatic
    fun getFloat(name: String, defaultValue: Float): Float {
        return 0f
    }


    @JvmStatic
    fun getInt(name: String, defaultValue: Int): Int {
        // Returns -1 no matter which defaultValue is passed, so a caller cannot tell a stored -1
        // from the default.
        return -1
    }


    @JvmStatic
    fun getLong(name: String, defaultValue: Long): Long {
        return -1L
    }


    @JvmStatic
    fun getString(name: String, defaultValue: String): String {
        return ""
    }


    @JvmStatic
    fun saveBoolean(name: String, value: Boolean) {

    }


    @JvmStatic
    fun saveFloat(name: String, value: Float) {

    }


    @JvmStatic
    fun saveInt(name: String, value: Int) {

    }


    @JvmStatic
    fun saveLong(name: String, value: Long) {

    }

    @JvmStatic
    fun saveString(name: String, value: String) {

    }


    @JvmStatic
    fun saveStringSet(name: String, value: Set<String>) {

    }

}
