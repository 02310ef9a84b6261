/*
 * The two trade kinds, loan and repayment, each with a public display description.
 */
package com.lanvano.banana.models;

public enum TradeType {

    LOAN("借款"),
    REPAYMENT("还款");

    public String desc;

    TradeType(String desc) {
        this.desc = desc;
    }
}
