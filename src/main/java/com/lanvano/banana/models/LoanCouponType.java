/*
 * Coupon kinds keyed by a one-letter code, each with a description.
 */
package com.lanvano.banana.models;

public enum LoanCouponType {

    CASH_COUPON("C", "现金券"),
    INCREASE_CREDIT_COUPON("I", "提额券"),
    UNKNOWN("U", "未知");

    public String code;
    public String ruleDescription;

    LoanCouponType(String code, String description) {
        this.code = code;
        this.ruleDescription = description;
    }

    /**
     * Compares each constant's code with the input; a null or unmatched code gives UNKNOWN. For
     * example, "I" gives INCREASE_CREDIT_COUPON.
     */
    public static LoanCouponType fromCode(String code) {
        for (LoanCouponType loanCouponType : values()) {
            if (loanCouponType.code.equals(code)) {
                return loanCouponType;
            }
        }
        return UNKNOWN;
    }

}
