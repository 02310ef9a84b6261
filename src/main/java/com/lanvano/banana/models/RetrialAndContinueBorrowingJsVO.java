/*
 * Holds a state string whose expected values are the two STATE_ constants below. The increase
 * amount is a BigDecimal, so decimal amounts stay exact.
 */
package com.lanvano.banana.models;

import java.math.BigDecimal;

public class RetrialAndContinueBorrowingJsVO {
    // ORIGIN-原额，INCREASE_CREDIT-涨额
    public static final String STATE_ORIGIN = "ORIGIN";
    public static final String STATE_INCREASE_CREDIT = "INCREASE_CREDIT";

    public String state;
    public BigDecimal increaseAmount;
}
