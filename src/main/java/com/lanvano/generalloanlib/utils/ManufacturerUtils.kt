/*
 * Reports whether the device maker name contains "huawei", ignoring case.
 */
package com.lanvano.generalloanlib.utils

import android.os.Build

internal object ManufacturerUtils {
    private fun getManufacturer() = Build.MANUFACTURER ?: "unknown"

    @JvmStatic
    fun isHuawei() = getManufacturer().contains("huawei", ignoreCase = true)
}
