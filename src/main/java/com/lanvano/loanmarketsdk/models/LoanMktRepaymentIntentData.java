/*
 * Being Serializable, it can go into an Intent extra. It carries the order number, the amount and
 * the period numbers.
 */
package com.lanvano.loanmarketsdk.models;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 还款页过来提前还款页面时，需要传递的参数
 */

public class LoanMktRepaymentIntentData implements Serializable{
    public String orderNo;
    public BigDecimal repayAmount;
    public String periodNos;
}
