/*
 * Event carrying one LoanCoupon in a public field set at construction.
 */
package com.lanvano.generalloanlib.models;

public class EventSelectCoupon {
    public LoanCoupon loanCoupon;

    public EventSelectCoupon(LoanCoupon loanCoupon) {
        this.loanCoupon = loanCoupon;
    }
}
