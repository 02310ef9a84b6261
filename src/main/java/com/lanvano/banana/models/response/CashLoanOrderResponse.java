/*
 * A summary of one cash-loan order, used as the entry type in ListOrdersResponse. It extends
 * BaseTradeRecord with amounts, term count, bank card, display status, repay type and timing
 * fields.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.BaseTradeRecord;
import com.lanvano.banana.models.CashLoanOrderDisplayStatus;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.LoanOrderRepayType;

import java.math.BigDecimal;

public class CashLoanOrderResponse extends BaseTradeRecord {
    /**
     * This is a boxed Long, so it may be null. Unboxing it directly would then throw a
     * NullPointerException.
     */
    public Long timeCreated;
    /** 实际金额：实际借款（到账金额） */
    public BigDecimal actualAmount;
    /** 服务费 */
    public BigDecimal serviceFee;
    /** 期数 */
    public int terms;
    /** 借款应还金额 */
    public BigDecimal principal;
    /** 放款银行卡 */
    public LoanBankCard bankAccount;
    public CashLoanOrderDisplayStatus displayStatus;

    /**
     * @see LoanOrderRepayType
     */
    public LoanOrderRepayType repayType;

    /** 仅还款计划借款有这个字段, 一次还清返回 null */
    public Long billingDate;
    //借款持续天数:(还款日期-放款日期)，如果未放款则不返回。
    public long loanDays;
    public Integer remainDays;//距离还款日天数
    public String repayDaysNotification;//复利模式还款提醒
    //是否已经结清
    public Boolean isCompleted;

}
