package com.lanvano.generalloanlib.models

/**
 * description 客服渠道入口来源枚举值
 * 上传身份证
 * 人脸识别
 * 绑定银行卡
 * 基本信息
 * 确认借款
 * 补充资料绑卡
 * 借款结果
 * 我的页面
 * 关于我们
 * 首页底部
 */
enum class CustomerServiceEnterSourceEnum(val value: String) {
    /**
     * Entries follow the order of the list in the class comment; value holds each label.
     */
    UPLOAD_ID_CARD("上传身份证"),
    FACE_IDENTITY("人脸识别"),
    BIND_BANK_CARD("绑定银行卡"),
    BASE_INFO("基本信息"),
    CONFIRM_LOAN("确认借款"),
    SUPPLY_INFO_BIND_BANK_CARD("补充资料绑卡"),
    LOAN_RESULT("借款结果"),
    MINE_PAGE("我的页面"),
    ABOUT_US("关于我们"),
    HOME_PAGE("首页底部")
}
