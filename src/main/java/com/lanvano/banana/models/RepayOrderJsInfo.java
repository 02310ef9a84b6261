/*
 * An order id plus a flag that separates a main order from a vice order. Unlike
 * RepaymentIntentData, it is not Serializable.
 */
package com.lanvano.banana.models;

public class RepayOrderJsInfo {
    public String orderId;
    public boolean isViceOrder;
}
