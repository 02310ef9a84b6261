package com.lanvano.banana.models;

/**
 * This enum has no lookup with a fallback, so each value is known only by its name.
 */
public enum CashLoanRepaymentType {

    NORMAL,
    CUT,
    OTHER,    //其他还款
    NON_CARD_PAY,     //非储蓄卡还款
    REDUCE,  //利息减免
    WITHHOLD //暗扣(自动还款)
}
