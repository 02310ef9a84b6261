/*
 * Coupon trial result: the chosen coupon, original and resulting amounts with the difference, tip
 * texts, a count, and active and inactive coupon lists.
 */
package com.lanvano.banana.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储优惠券试算数据
 */
public class CouponTrialInfo {

    public String couponId;
    public BigDecimal originAmount;
    public BigDecimal resultAmount;
    public BigDecimal affectedAmount;
    public String tip;
    public int availableCount;
    public String ruleTip;
    /**
     * Both lists start empty rather than null, so they can be iterated unless replaced with null.
     */
    public List<CouponItemInfo> activeCoupons = new ArrayList<>();
    public List<CouponItemInfo> inactiveCoupons = new ArrayList<>();

}
