/*
 * Serializable settings for the increase coupon entry: an availability switch, a coupon count, and
 * the description text and target URL for the new-user coupon; fields read false, 0 or null when
 * not set.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class IncreaseCouponConfig implements Serializable {
    /**
     * 提额券开关（true=有可用提额券，false=无可用提额券）
     */
    public boolean couponSwitch;

    /**
     * 提额券个数
     */
    public int couponCount;
    /**
     * 拉新优惠券说明
     */
    public String couponDesc;
    /**
     * 拉新优惠券跳转地址
     */
    public String couponUrl;
}
