package com.lanvano.generalloanlib.models;

/**
 * Constant names are the identifiers, so renaming one changes name() and valueOf results.
 */
public enum RepayTypeEnum {
    /**普通还款*/
    NORMAL,
    /**提前结清还款*/
    SETTLE_IN_ADVANCE,
    /**会员密度还款*/
    MEMBER_REPAY,
    /**部分还款*/
    PARTIAL_REPAY,
}
