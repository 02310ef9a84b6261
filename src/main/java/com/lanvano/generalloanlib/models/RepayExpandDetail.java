/*
 * One repayment display line: content text paired with an OrderConfirmInfoEffectEnum effect.
 */
package com.lanvano.generalloanlib.models;

public class RepayExpandDetail {
    public OrderConfirmInfoEffectEnum effect;
    public String content;
}
