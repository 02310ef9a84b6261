/*
 * Reads device memory and CPU data and turns them into a coarse performance level.
 * getBenchmarkLevel works out the level once, from total RAM obtained through getMemoryInfo and
 * from the sorted per-core maximum frequencies. It then stores the level in SharedPreferences
 * under a fixed key, so later calls return the stored string without reading the hardware again.
 * On failure, the memory class falls back to 256 and the level falls back to LEVEL_UNKNOWN.
 */
package tech.almerix.android.browser.utils

import android.app.ActivityManager
import android.content.Context
import io.sentry.android.core.internal.util.CpuInfoUtils

object DeviceUtils {

  const val LEVEL_HIGH = "HIGH"
  const val LEVEL_MID = "MID"
  const val LEVEL_LOW = "LOW"
  const val LEVEL_UNKNOWN = "UNKNOWN"
  private const val BENCHMARK_LEVEL_KEY = "benchmarkLevelV1"


  /**
   * 获取 memoryClass
   */
  @JvmStatic
  fun getMemoryClassMb(context: Context): Int {
    return try {
      val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      activityManager.memoryClass
    } catch (e: Exception) {
      e.printStackTrace()
      // 获取失败时的默认值
      256
    }
  }

  /**
   * 设备性能分级，根据 CPU 最大频率和 memTotal 两个参数计算，结果缓存在 SharedPreferences 中
   */
  @JvmStatic
  fun getBenchmarkLevel(context: Context): String {
    return try {
      var level = SharedPreferenceUtils.getString(context, BENCHMARK_LEVEL_KEY, "")
      // The level is computed only when nothing is stored. Any result, LEVEL_UNKNOWN included, is
      // written back, so it is never recomputed afterwards.
      if (level.isEmpty()) {
        val memTotalGB =
          getMemoryInfo(context).totalMem.toFloat() / 1024 / 1024 / 1024
        val coreFrequencyList = ArrayList(CpuInfoUtils.getInstance().readMaxFrequencies())
        // After the ascending sort, index 7 holds the eighth lowest value, which is the fastest
        // core when there are exactly eight. Example: eight cores with 2600 at index 7 and 6 GiB
        // give HIGH. The same cores with 4 GiB give MID. Fewer than eight cores give LOW unless
        // the data is missing.
        coreFrequencyList.sort()
        level = when {
          // memTotalGB is 0 when getMemoryInfo failed, because the MemoryInfo is left unfilled.
          coreFrequencyList.isEmpty() || memTotalGB == 0f -> LEVEL_UNKNOWN
          coreFrequencyList.size >= 8 &&
              coreFrequencyList[7] >= 2500 &&
              memTotalGB >= 5 -> LEVEL_HIGH
          coreFrequencyList.size >= 8 &&
              coreFrequencyList[7] >= 2000 &&
              memTotalGB >= 3 -> LEVEL_MID
          else -> LEVEL_LOW
        }
        SharedPreferenceUtils.putString(context, BENCHMARK_LEVEL_KEY, level)
      }
      level
    } catch (e: Exception) {
      e.printStackTrace()
      LEVEL_UNKNOWN
    }
  }

  @JvmStatic
  fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
    val info = ActivityManager.MemoryInfo()
    // Errors are swallowed, so callers always get a MemoryInfo object.
    try {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      manager.getMemoryInfo(info)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return info
  }
}
