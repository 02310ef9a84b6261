/*
 * Declares debug switches as properties, each delegated to preference(default) wrapped in shownAs
 * with a label, so reads and writes go through the DebugPreferences base class. The enums list the
 * choices for multi-option settings, and the Boolean properties are plain toggles. Because the
 * constructor is private, instances can only be created from inside the class, such as by its
 * companion.
 */
package com.lanvano.generalloanlib.utils

import com.caldevio.android.bananalibrary.models.NoProguard
import com.caldevio.debugTools.preference.DebugPreferences
import com.caldevio.debugTools.preference.DisplayName

@NoProguard
class YqgDebugPreferences private constructor() : DebugPreferences<YqgDebugPreferences>() {
    @NoProguard
    enum class HomeVersion {
        /**
         * In each enum, Unspecified is the value its property starts with, and it is shown by its
         * display name instead of its constant name.
         */
        V2, V4, @DisplayName(name = "跟分流") Unspecified,
    }

    @NoProguard
    enum class HomeRevisionVersion {
        /**
         * NIL and Unspecified are separate values here, and only Unspecified is the property
         * default.
         */
        V4_1, V4_2, NIL, @DisplayName(name = "DEFAULT") Unspecified
    }

    @NoProguard
    enum class LivenessProvider {
        FACE, TENCENT, @DisplayName(name = "跟分流") Unspecified,
    }

    @NoProguard
    enum class OneLoginProvider {
        GEETEST, ALI, @DisplayName(name = "跟分流") Unspecified,
    }

    /**
     * nsrToast and ignoreWbCompareServerError default to false, and every other Boolean switch
     * defaults to true.
     */
    var nsrToast: Boolean by shownAs(preference(false), "NSR提示开关")

    var limitDialogFrequency: Boolean by shownAs(preference(true), "弹窗限频开关")

    var homeVersion: HomeVersion by shownAs(preference(HomeVersion.Unspecified), "首页版本")

    var homeRevVer: HomeRevisionVersion by
        shownAs(preference(HomeRevisionVersion.Unspecified), "首页修订版本")

    var livenessProvider: LivenessProvider by
        shownAs(preference(LivenessProvider.Unspecified), "活体认证服务商")

    var ignoreWbCompareServerError: Boolean by shownAs(preference(false), "腾讯云跳过人脸核验")

    var oneloginSdk: OneLoginProvider by shownAs(preference(OneLoginProvider.Unspecified), "一键登录SDK")

    var enableHomePrefetch: Boolean by shownAs(preference(true), "首页预取开关")

    var showLottieClickRegion: Boolean by shownAs(preference(true), "显示Lottie点击区域")

    var nsrEnable: Boolean by shownAs(preference(true), "NSR Enable")

    var htmlPreloadSwitch: Boolean by shownAs(preference(true), "HTML预加载")

    var webResourcePreloadSwitch: Boolean by shownAs(preference(true), "Web资源预加载")

    var showWebDialogClickRegion: Boolean by shownAs(preference(true), "显示WebDialog点击区域")

    /**
     * The companion extends Factory typed to this class, so callers get instances without reaching
     * the private constructor.
     */
    companion object : Factory<YqgDebugPreferences>()
}
