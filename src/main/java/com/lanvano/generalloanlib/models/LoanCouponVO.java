/*
 * Serializable summary that holds a coupon count, the default LoanCoupon and a URL string for the
 * full coupon list.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class LoanCouponVO implements Serializable {

    public int couponCount;
    public LoanCoupon defaultCoupon;
    public String allAvailableCouponUrl;


}
