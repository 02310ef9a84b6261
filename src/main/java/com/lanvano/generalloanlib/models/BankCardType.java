/*
 * Chinese display names for four bank card types, kept as public string constants.
 */
package com.lanvano.generalloanlib.models;

public class BankCardType {
    public final static String DEBIT_CARD_CN = "借记卡";
    public final static String CREDIT_CARD_CN = "贷记卡";
    public final static String PREPAID_CARD_CN = "预付费卡";
    public final static String QUASI_CREDIT_CARD_CN = "准贷记卡";
}
