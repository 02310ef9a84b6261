package com.lanvano.generalloanlib.models;

/**
 * shouldRefreshAuthInfo is text, so compare against "YES"; null matches neither value.
 */
public class OpenLoanPageVO {

    /**
     * 提额券详情
     */
    public IncreaseCoupon coupon;

    /**
     * '是否需要刷新资料' YES 表示需要  NO 表示不需要
     */
    public String shouldRefreshAuthInfo;
}
