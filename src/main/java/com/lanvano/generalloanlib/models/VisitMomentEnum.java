package com.lanvano.generalloanlib.models;

/**
 * 获取延期还款审批默认访问公告的时机
 */
public enum VisitMomentEnum {
    /**
     * 打开APP
     */
    OPEN_APP,
    /**
     * 其他时机
     */
    OTHER,
}
