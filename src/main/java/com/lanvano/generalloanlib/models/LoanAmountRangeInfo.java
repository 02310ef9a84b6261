/*
 * Pairs a module key with a loan amount range that is kept as an unparsed string.
 */
package com.lanvano.generalloanlib.models;

public class LoanAmountRangeInfo {

    /**
     * 模块key
     */
    public String key;

    /**
     * 借款金额区间
     */
    public String loanAmountRange;
}
