/*
 * One row of a repayment plan: its position, billing time and planned amount, with the amount kept
 * as a string.
 */
package com.lanvano.banana.models;

public class RepaymentPlanItem {
    public int index;
    public long billingDate;
    public String plannedPayInAmount;
}
