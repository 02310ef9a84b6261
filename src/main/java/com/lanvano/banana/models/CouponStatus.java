/*
 * Maps coupon states to one-letter codes.
 */
package com.lanvano.banana.models;

/**
 * 优惠券状态
 */
public enum CouponStatus {

    AVAILABLE("A"),// 可使用
    HOLD_BY_TRANSACTION("H"),// 已被领取 且锁定其交易
    CONSUMED("C"),//已使用
    EXPIRED("X"),//已经过了有效期
    DISABLE("D"),//已被后台禁用
    UNKNOWN("U");

    public String code;

    CouponStatus(String code) {
        this.code = code;
    }

    /**
     * Matches the code exactly and does not log on a miss. For example, "C" gives CONSUMED, while
     * "c" or null gives UNKNOWN; "U" matches UNKNOWN itself.
     */
    public static CouponStatus fromCode(String code) {
        for (CouponStatus couponStatus : CouponStatus.values()) {
            if (couponStatus.code.equals(code)) {
                return couponStatus;
            }
        }
        return UNKNOWN;
    }
}
