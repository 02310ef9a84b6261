package com.lanvano.generalloanlib.models;

/**
 * 启动认证流程的场景
 */
public enum AuthScene {
    /**
     * 认证场景
     */
    AUTH,
    /**
     * 首页触发
     */
    HOME_TO_REFRESH,
    /**
     * 个人中心触发
     */
    PERSON_TO_REFRESH,
    /**
     * 确认申请还款页面触发
     */
    CONFIRM_TO_SUPPLY,
}
