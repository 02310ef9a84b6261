package com.lanvano.generalloanlib.module.screenshot

import android.app.Activity
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.supertoolkit.customtools.ScreenShotOrRecorderHelper
import java.util.WeakHashMap

/**
 * 截图监听：页面在前台时通过 ScreenShotOrRecorderHelper 监听系统图库，截图（类型 1）或录屏（类型 2）
 * 交给 ScreenshotPromptHelper 按当前页面地址判断是否提示并上报。
 */
object ScreenshotDetector {

    private val listeners = WeakHashMap<Activity, ScreenShotOrRecorderHelper.OnScreenShotListener>()

    /**
     * Starts watching while the activity is in front; pageUri gives the address of what it shows.
     * Only the app's own screens, which carry the common API helper, are watched.
     */
    @JvmStatic
    fun register(activity: Activity, pageUri: () -> String?) {
        val apiHelper = commonApiHelperOf(activity) ?: return
        if (listeners.containsKey(activity)) {
            return
        }
        val listener = object : ScreenShotOrRecorderHelper.OnScreenShotListener {
            override fun onScreenshotTaken(filePath: String, type: Int) {
                ScreenshotPromptHelper.onScreenshot(activity, pageUri(), type, apiHelper)
            }

            override fun onPermissionChecked(enable: Boolean) {}
        }
        listeners[activity] = listener
        val helper = ScreenShotOrRecorderHelper.getInstance()
        helper.attachContext(activity.applicationContext)
        helper.addListener(listener)
        helper.startListening()
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        val listener = listeners.remove(activity) ?: return
        val helper = ScreenShotOrRecorderHelper.getInstance()
        helper.removeListener(listener)
        helper.pauseListening()
    }

    private fun commonApiHelperOf(activity: Activity): IBananaRetrofitApiHelper<IYqdCommonApi>? =
        when (activity) {
            is YqdCommonActivity -> activity.commonApiHelper
            is YqdCommonKtxActivity -> activity.commonApiHelper
            else -> null
        }
}
