/*
 * Describes one order's share of a repayment: owed amount, repay and repayment types, term index,
 * principal, legacy repay amount, remaining days, loan days and bank account.
 */
package com.lanvano.banana.models;

import java.math.BigDecimal;

public class CashLoanRepaymentUnitResponse {
    public String orderId;
    /**
     * The boxed numeric fields in this class stay null when absent, not 0.
     */
    public Integer index;
    public BigDecimal owedAmount;
    public LoanOrderRepayType repayType;
    public Integer terms;

    /**
     * 还款类型
     */
    public CashLoanRepaymentType repaymentType;
    /**
     * 原借本金
     */
    public BigDecimal principal;
    /**
     *  到期还款金额,老版本
     */
    public BigDecimal repayAmount;
    public Integer remainDays;
    /**
     *  借款天数
     */
    public Long loanDays;
    /**
     *  借款附加信息
     */
    public String channelInfo;
    public LoanBankCard bankAccountVO;
}
