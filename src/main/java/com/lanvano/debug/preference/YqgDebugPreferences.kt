/*
 * Declares debug switches and choices as delegated properties. Each property is built by
 * preference with a default value and given a label through shownAs. The nested enums supply the
 * choice values for the four properties that are not Boolean.
 */
package com.lanvano.debug.preference

/**
 * The private constructor leaves construction to the companion factory, and the class passes
 * itself as the type argument of DebugPreferences.
 */
class YqgDebugPreferences private constructor() : DebugPreferences<YqgDebugPreferences>() {

    companion object : DebugPreferences.Factory<YqgDebugPreferences>()

    var autoUpdate: Boolean by preference(true).shownAs("自动更新开关")

    var nsrToast: Boolean by preference(false).shownAs("NSR提示开关")

    var showOneLogin: Boolean by preference(true).shownAs("快捷登录开关")

    var limitDialogFrequency: Boolean by preference(true).shownAs("弹窗限频开关")

    var logRecordEnable: Boolean by preference(false).shownAs("日志记录开关")

    var homeVersion: HomeVersion by preference(HomeVersion.Unspecified).shownAs("首页版本")

    var homeRevVer: HomeRevisionVersion by preference(HomeRevisionVersion.Unspecified).shownAs("首页修订版本")

    var livenessProvider: LivenessProvider by preference<LivenessProvider>(LivenessProvider.Unspecified).shownAs("活体认证服务商")

    var ignoreWbCompareServerError: Boolean by preference(false).shownAs("腾讯云跳过人脸核验")

    var oneloginSdk: OneLoginProvider by preference(OneLoginProvider.Unspecified).shownAs("一键登录SDK")

    var enableHomePrefetch: Boolean by preference(true).shownAs("首页预取开关")

    var showLottieClickRegion: Boolean by preference(true).shownAs("显示Lottie点击区域")

    var htmlPreload: Boolean by preference(false).shownAs("HTML预加载开关")

    var dokitMainIcon: Boolean by preference(true).shownAs("DoKit悬浮开关")

    var nsrEnable: Boolean by preference(true).shownAs("NSR Enable")

    /**
     * In each enum, Unspecified is the default of its property above and the only constant with a
     * DisplayName annotation.
     */
    enum class HomeVersion { V2, V4, @DisplayName(name = "跟分流") Unspecified }
    /**
     * Unlike the other three enums, this one has a NIL constant besides Unspecified.
     */
    enum class HomeRevisionVersion { V4_1, V4_2, NIL, @DisplayName(name = "DEFAULT") Unspecified }
    enum class LivenessProvider { FACE, TENCENT, @DisplayName(name = "跟分流") Unspecified }
    enum class OneLoginProvider { GEETEST, ALI, @DisplayName(name = "跟分流") Unspecified }
}
