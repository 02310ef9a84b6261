/*
 * Collects elapsedRealtime stamps for each cold-start stage, which callers fill in as stages
 * happen. reportColdStartSession then turns them into stage durations on one Sentry transaction.
 * coldStart is stamped at construction, and the other stamps start at 0.
 */
package com.lanvano.banana.models

import android.os.SystemClock

import io.sentry.ISpan
import io.sentry.MeasurementUnit
import io.sentry.Sentry
import io.sentry.SpanStatus

class ColdStartTimingVO {
    /**
     * Set to true to skip reporting for this session entirely.
     */
    var ignore = false

    // 以下全部为相对开机时间，参考系为 elapsedRealtime
    var coldStart = SystemClock.elapsedRealtime() // 冷启动
    var launchPageCreate = 0L // 闪屏启动
    var adShowStart = 0L // 广告开始展示
    var launchPageEnd = 0L // 闪屏结束
    var mainPageCreate = 0L // 主页创建
    var mainPageShow = 0L // 主页显示

    companion object {
        @JvmStatic
        fun reportColdStartSession(coldStartTimingVO: ColdStartTimingVO, fetchHomeApiError: Boolean) {
            if (coldStartTimingVO.ignore || coldStartTimingVO.coldStart <= 0) {
                return
            }
            // Each measurement is a difference of stamps; e.g. coldStart 1000, adShowStart 1500,
            // launchPageEnd 3500, mainPageShow 4200 gives ad_show 2000 and time_to_full_display
            // 4200-1000-2000 = 1200 ms, which leaves out ad time.
            val transaction: ISpan = Sentry.startTransaction("zebra_app_setup", "monitor")

            // 从冷启动到跳转闪屏流程开始
            transaction.setMeasurement("sdk_init", coldStartTimingVO.launchPageCreate - coldStartTimingVO.coldStart, MeasurementUnit.Duration.MILLISECOND)
            // 从跳转闪屏流程开始到初始化广告开始
            transaction.setMeasurement("launch_page_init", coldStartTimingVO.adShowStart - coldStartTimingVO.launchPageCreate, MeasurementUnit.Duration.MILLISECOND)
            // 广告展示时长
            transaction.setMeasurement("ad_show", coldStartTimingVO.launchPageEnd - coldStartTimingVO.adShowStart, MeasurementUnit.Duration.MILLISECOND)
            // 开始切换主页到切换完成
            transaction.setMeasurement("page_switch", coldStartTimingVO.mainPageCreate - coldStartTimingVO.launchPageEnd, MeasurementUnit.Duration.MILLISECOND)
            // 首页创建到显示
            transaction.setMeasurement("main_page_ttfd", coldStartTimingVO.mainPageShow - coldStartTimingVO.mainPageCreate, MeasurementUnit.Duration.MILLISECOND)
            // 冷启动到首页显示完成，减去广告展示时长
            transaction.setMeasurement("time_to_full_display", coldStartTimingVO.mainPageShow - coldStartTimingVO.coldStart - (coldStartTimingVO.launchPageEnd - coldStartTimingVO.adShowStart), MeasurementUnit.Duration.MILLISECOND)
            // The status depends only on the home API flag; the measurements are attached either
            // way.
            if (fetchHomeApiError) {
                transaction.finish(SpanStatus.INTERNAL_ERROR)
            } else {
                transaction.finish(SpanStatus.OK)
            }
            // Marks the object as reported, so a second call returns at the guard above.
            coldStartTimingVO.coldStart = -1
        }
    }
}
