/*
 * Declares the debug tool's persisted settings as delegated properties, each built by preference
 * with its default and wrapped by shownAs with a display label. The constructor is private, and
 * the companion object extends Factory.
 */
package com.caldevio.debugTools.preference

/**
 * 调试工具的本地数据存储 key
 */
class MsDTPreferences private constructor() : DebugPreferences<MsDTPreferences>() {

    companion object : Factory<MsDTPreferences>()

    /**
     * Values for the floating icon setting, each labelled through DisplayName; DEFAULT is the
     * initial value of dokitMainIconState.
     */
    enum class MainIconState {
        @DisplayName(name = "显示")
        SHOW,

        @DisplayName(name = "隐藏")
        HIDE,

        @DisplayName(name = "默认")
        DEFAULT
    }

    var autoUpdate by shownAs(preference(true), "自动更新开关")

    var showOneLogin by shownAs(preference(true), "快捷登录开关")
    var logRecordEnable by shownAs(preference(false), "日志记录开关")
    var dokitMainIconState by shownAs(preference(MainIconState.DEFAULT), "DoKit悬浮开关")

}
