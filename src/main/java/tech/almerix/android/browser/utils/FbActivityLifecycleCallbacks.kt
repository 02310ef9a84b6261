/*
 * Follows app-wide activity lifecycle to drive config refreshes, a restart metric and polling of
 * local HTML resources. Each activity creation may ask FbManager's config refresh observer to
 * refresh configs, throttled by a backoff kept in refreshAttempts and lastRefreshTime. A
 * started-activity counter starts polling when the first activity starts and stops it when the
 * last one stops. The first onActivityStarted records a ProcessRestart Sentry transaction, unless
 * an activity listed in activityClasses was created first.
 */
package tech.almerix.android.browser.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import io.sentry.Sentry
import io.sentry.SpanStatus
import tech.almerix.android.browser.FbManager
import tech.almerix.android.browser.nsr.NsrConfigCenter

internal object FbActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

  private var startedActivityCount = 0
  private var firstLaunch = true

  // 是否重启的逻辑和埋点
  var activityClasses: Array<Class<Any>>? = null

  private var refreshAttempts = 0
  private var lastRefreshTime: Long = 0

  private fun refreshConfigsIfNeeded() {
      SystemClock.elapsedRealtime().let {
          // retry interval:
          // 5s -> 10s -> 20s -> 40s -> 60s -> 60s -> 60s ...
          val retryInterval = minOf((1 shl minOf(refreshAttempts, 4)) * 5 * 1000, 60000)
          // lastRefreshTime is 0 if configs have never been refreshed.
          val nextEligibleRetryTimestamp = lastRefreshTime + retryInterval
          // The interval grows after every pass, even when all configs were present, because
          // refreshAttempts is never reset.
          if (it < nextEligibleRetryTimestamp) {
              return
          }

          // Refresh
          FbManager.apply {
              // On the first pass, lastRefreshTime is 0, so every observer method fires whatever
              // is cached. Later passes fire only for configs still missing.
              if (getLocalWebResourceConfig() == null || lastRefreshTime == 0L) {
                  getConfigRefreshObserver()?.onResourcePreloadConfigRefreshNeeded()
              }
              if (getPrefetchApiConfigs() == null || lastRefreshTime == 0L) {
                  getConfigRefreshObserver()?.onPrefetchApiConfigRefreshNeeded()
              }
              if (!NsrConfigCenter.getInstance().isServerConfigUpdated || lastRefreshTime == 0L) {
                  getConfigRefreshObserver()?.onNsrConfigRefreshNeeded()
              }
          }

          refreshAttempts += 1
          lastRefreshTime = it
      }
  }


  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    activityClasses?.forEach { cls ->
      if (cls == activity.javaClass) {
        firstLaunch = false
        ConfigCacheUtils.clearCache()
      }
    }
    refreshConfigsIfNeeded()
  }

  override fun onActivityStarted(activity: Activity) {
    if (firstLaunch) {
      Sentry.startTransaction("ProcessRestart", "monitor")
        .finish(SpanStatus.OK)
      firstLaunch = false
    }

    // When switching from activity A to activity B, B starts before A stops, so the count goes 1,
    // 2, 1 and polling keeps running.
    if (startedActivityCount == 0) {
        FbManager.getLocalHtmlResourceManager()?.startPolling()
    }
    startedActivityCount++
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
    startedActivityCount--
    if (startedActivityCount == 0) {
        FbManager.getLocalHtmlResourceManager()?.stopPolling()
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }
}
