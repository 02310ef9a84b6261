/*
 * Detects that the app process came up directly in some activity other than the launch or
 * scheme-handler activity, and redirects to a cold start. One instance keeps a single flag.
 * onActivityCreated clears the flag when either entry activity is created. While the flag is still
 * set, each started activity triggers an event and a cold-start launch.
 */
package com.lanvano.banana.infrastructure

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lanvano.banana.activities.BananaLaunchActivity
import com.lanvano.banana.activities.YqdSchemeHandlerActivity
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils

class ProcessRestartDetector : Application.ActivityLifecycleCallbacks {

    /**
     * Starts true and is only ever cleared, so once an entry activity has been created, no later
     * start on this instance triggers a relaunch.
     */
    private var shouldDetectRestart: Boolean = true

    companion object {

        /**
         * Each call registers a separate detector with its own flag, so this should run once per
         * Application.
         */
        @JvmStatic
        @Suppress("unused")
        fun register(application: Application) {
            application.registerActivityLifecycleCallbacks(ProcessRestartDetector())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        // Created before onActivityStarted for the same activity, so an entry activity clears the
        // flag before its own start is checked.
        val isTarget = activity is BananaLaunchActivity
                || activity is YqdSchemeHandlerActivity

        if (isTarget) {
            shouldDetectRestart = false
        }

    }

    override fun onActivityStarted(activity: Activity) {

        if (shouldDetectRestart) {
            ThirdPartEventUtils.trackEvent(activity, "zebra_uv_restart_process")
            BananaLaunchActivity.launchColdStart(activity)
            // Passing zero for both animations suppresses the transition into the cold-start
            // activity.
            activity.overridePendingTransition(0, 0)
        }

    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // do nothing
    }


}
