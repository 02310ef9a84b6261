/*
 * Lists what a bank card is used for (nothing, receiving, repaying, or both), each with a Chinese
 * label.
 */
package com.lanvano.banana.models;

/**
 * 银行卡用途
 */
public enum BankcardFunction {

    NO_USE("暂无"),
    PAYMENT("收款"),
    REPAYMENT("还款"),
    PAYMENT_AND_REPAYMENT("收款/还款");


    private String desc;
    BankcardFunction(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
