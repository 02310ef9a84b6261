/*
 * Holds a vice-order flag and custom lower and upper amount limits.
 */
package com.lanvano.banana.models;

import java.math.BigDecimal;

/**
 * 保存额度试算页试算还有效的数据
 */
public class ConfirmOrderData {

    public boolean isViceOrder;

    public BigDecimal customLowestLimit;
    public BigDecimal customUpperLimit;
}
