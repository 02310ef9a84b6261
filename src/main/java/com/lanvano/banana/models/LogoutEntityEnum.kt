package com.lanvano.banana.models

/**
 * 注销主体枚举类
 */
enum class LogoutEntityEnum {

    // 未进件+未实名
    NOT_APPLIED_NOT_REALNAME,

    // 未进件+已实名
    NOT_APPLIED_HAD_REALNAME,

    // 已进件
    ACCEPTED,

    // 兜底策略，未匹配到上述三个值
    DEFAULT
}
