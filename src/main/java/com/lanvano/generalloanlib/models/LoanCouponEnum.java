/*
 * Coupon types with a tolerant name lookup that falls back to UNKNOWN.
 */
package com.lanvano.generalloanlib.models;

public enum LoanCouponEnum {
    /**
     * 新拉新券
     */
    INCREASE_CREDIT_COUPON_NEW,
    /**
     * 现金券
     */
    CASH_COUPON,
    /**
     * 类型未知
     */
    UNKNOWN;

    /**
     * valueOf needs an exact, case-sensitive name; null throws NullPointerException and
     * "cash_coupon" throws IllegalArgumentException, and both are caught, logged as a stack trace
     * and mapped to UNKNOWN.
     */
    public static LoanCouponEnum fromName(String name) {
        try {
            return LoanCouponEnum.valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        return UNKNOWN;
    }
}
