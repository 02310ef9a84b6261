/*
 * Rates the device as HIGH, MID, LOW or UNKNOWN from total RAM and CPU maximum frequencies. It
 * computes the level once and stores it in shared preferences, so later calls only read the saved
 * string.
 */
package com.lanvano.generalloanlib.module.sentry

import android.content.Context
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.supertoolkit.resourcetools.DeviceUtils
import io.sentry.android.core.internal.util.CpuInfoUtils
import kotlin.jvm.JvmStatic

object BenchmarkLevelUtils {

    @JvmStatic
    fun getBenchmarkLevel(context: Context): String {
        try {
            var level = YqdCommonSharedPreferences.benchmarkLevelV1
            if (level.isEmpty()) {
                val mem = DeviceUtils.getMemoryInfo(context)
                // 单位转换GB
                val ram = mem.totalMem / 1024F / 1024F / 1024F
                val cpuMaxFrequencies = ArrayList(CpuInfoUtils.getInstance().readMaxFrequencies())
                // After the ascending sort, index 7 holds the eighth-lowest maximum frequency,
                // which on an eight-core device is the fastest core.
                cpuMaxFrequencies.sort()
                // UNKNOWN is stored as well, so a device with no readable frequencies or zero RAM
                // is not measured again.
                if (cpuMaxFrequencies.isEmpty() || ram == 0f) {
                    level = LEVEL_UNKNOWN
                    YqdCommonSharedPreferences.benchmarkLevelV1 = level
                    return level
                }
                level = when {
                    // For example, eight cores topping at 2600 with 6 GB gives HIGH, and the same
                    // cores with 4 GB give MID; fewer than eight entries always gives LOW.
                    cpuMaxFrequencies.size >= 8 && (cpuMaxFrequencies[7] >= 2500 && ram >= 5) -> LEVEL_HIGH
                    cpuMaxFrequencies.size >= 8 && (cpuMaxFrequencies[7] >= 2000 && ram >= 3) -> LEVEL_MID
                    else -> LEVEL_LOW
                }
                YqdCommonSharedPreferences.benchmarkLevelV1 = level
            }
            return level
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure returns UNKNOWN without storing it, so the next call measures again.
            return LEVEL_UNKNOWN
        }
    }

    private const val LEVEL_HIGH = "HIGH"
    private const val LEVEL_MID = "MID"
    private const val LEVEL_LOW = "LOW"
    private const val LEVEL_UNKNOWN = "UNKNOWN"
}
