/*
 * Holds shared string keys and enum values for monitoring: operation names for activity loading
 * and display, and tag names for login state, login type, error code, face-liveness type, user
 * status and popup business type.
 */
package com.lanvano.generalloanlib.module.sentry

object SentryConstant {

    // Activity
    const val UI_LOAD = "ui.load"
    const val UI_LOAD_INITIAL_DISPLAY = "ui.load.initial_display"
    const val UI_LOAD_FULL_DISPLAY = "ui.load.full_display"

    // Activity.reportFullyDisplayed 首屏时间
    const val TIME_TO_FULL_DISPLAY = "time_to_full_display"

    // 是否登录态
    const val IS_LOGIN = "isLogin"


    // 监控大类
    const val MONITOR = "monitor"
    // 监控channel
    const val CHANNEL = "channel"

    const val SYS_PER = "sys_per"
    // 登录方式
    const val LOGIN_TYPE = "loginType"

    /**
     * Its constant names are meant to be used as values under the LOGIN_TYPE key.
     */
    enum class LoginType {
        SMS,        // 短信登录
        ALI,        // 极速登录
        PWD         // 密码登录
    }

    /**
     * 标签
     */
    const val ERROR_CODE = "errorCode"

    /**
     * 人脸活体类型 face_plus or tencent
     */
    const val FACE_LIVING_TYPE = "faceLivingType"


    const val USER_STATUS = "userStatus"


    const val POPUP_BIZ_TYPE = "popupBizType"

    /**
     * Its constant names are meant to be used as values under the FACE_LIVING_TYPE key.
     */
    enum class FaceLivingType {
        FACE_PLUS,
        TENCENT
    }
}
