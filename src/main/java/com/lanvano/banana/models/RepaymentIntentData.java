/*
 * A serializable repayment request for one order or vice order: the chosen instalments and the
 * total to repay.
 */
package com.lanvano.banana.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RepaymentIntentData implements Serializable {
    public String orderId;
    public boolean isViceOrder;//区别一笔订单还是副订单
    /**
     * The list starts empty rather than null. repayAmount has no default and is not computed from
     * this list here.
     */
    public List<RepayInstalmentInfo> repayInstalmentList = new ArrayList<>();
    public BigDecimal repayAmount;//要还的总金额
}
