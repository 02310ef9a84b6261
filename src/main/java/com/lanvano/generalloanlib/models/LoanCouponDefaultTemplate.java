/*
 * Adds no fields; the deserializer returns it for missing or unrecognised coupon types.
 */
package com.lanvano.generalloanlib.models;

public class LoanCouponDefaultTemplate extends LoanCouponBaseTemplate {
}
