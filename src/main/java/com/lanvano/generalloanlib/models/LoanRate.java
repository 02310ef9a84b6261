/*
 * Interest-rate display strings: actual and original rates, a discount label, a description and a
 * tip.
 */
package com.lanvano.generalloanlib.models;

public class LoanRate {
    /**
     * 优惠利率标记，
     */
    public String label;

    public String actualInterestRate;

    public String discountDescription;

    public String originalInterestRate;

    /**
     * 点击  '?' 的弹窗描述内容
     */
    public String tip;
}
