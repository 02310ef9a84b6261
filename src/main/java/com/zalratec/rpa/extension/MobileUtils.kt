/*
 * Reads device facts: brand and model, whether the OS reports a harmony brand, the calling
 * process's name, the default display size and the Android release string. All functions sit on
 * the companion object Device and keep no state.
 */
package com.zalratec.rpa.extension

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

class MobileUtils {

    companion object Device {
        //获取手机品牌与型号，格式：品牌-型号
        fun getDeviceName(): String =
            StringBuffer().append("${Build.BRAND}-").append(Build.MODEL).toString()

        fun isHarmonyOs(): Boolean {
            return try {
                // Looks the vendor class up by reflection. On devices without it, or if the call
                // fails, the exception is swallowed and the result is false.
                val buildExClass = Class.forName("com.huawei.system.BuildEx")
                val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
                "harmony" == osBrand
            } catch (ignore: Exception) {
                false
            }
        }
        //获取当前进程名
        fun getProcessName(context: Context): String {
            val pid = android.os.Process.myPid()
            val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            // Matches this process's pid against the running processes, and the empty string is
            // returned when none matches.
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.pid == pid) { return appProcess.processName }}
            return ""
        }
        //获取屏幕宽与高
        fun getScreenSize(context: Context): Pair<Int, Int> {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // First is width and second is height, both in pixels, for example Pair(1080, 2340).
            return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
        //获取android当前版本号，示例：9
        fun getOsVersion(): String = StringBuffer().append(Build.VERSION.RELEASE).toString()
    }
}
