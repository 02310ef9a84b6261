/*
 * Serializable repayment data: order number, amount and the period numbers as one string.
 */
package com.lanvano.banana.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class LoanMktRepaymentIntentData implements Serializable {
    public String orderNo;

    public BigDecimal repayAmount;

    public String periodNos;
}
