package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 借款申请接口的返回内容
 */
public class CashLoanOrderInfo implements Serializable {
    /**
     * 订单ID
     */
    public String id;

    /**
     * 订单创建时间
     */
    public Long timeCreated;

    /**
     * 订单还款时间
     */
    public Long billingDate;

    /**
     * 订单打款时间
     */
    public Long timeDeposited;

    /**
     * 到账银行卡
     */
    public BaseLoanBankCard bankAccount;

    /**
     * 订单本金
     */
    public BigDecimal principal;

    /**
     * 前端展示状态
     */
    public String displayStatus;

    /**
     * 状态描述
     */
    public String displayStatusDesc;
}
