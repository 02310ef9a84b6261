/*
 * Coupon template with type, rule tip, rule detail amounts and a type name.
 */
package com.lanvano.banana.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponTemplate implements Serializable {

    public String loanCouponType;

    public String ruleTip;

    public RuleDetail ruleDetail;

    // 用于对应ResCoupon里typeName
    public String typeName;

    /**
     * This is an inner class, so each RuleDetail belongs to a CouponTemplate. daysAfterClaim is a
     * plain int and reads 0 when absent.
     */
    public class RuleDetail implements Serializable {
        // 减息
        public BigDecimal cut;
        // 加额
        public BigDecimal increaseAmount;
        // 首借
        public BigDecimal base;
        // 领取天数
        public int daysAfterClaim; //领取时间后2天内，返回value为2
    }
}
