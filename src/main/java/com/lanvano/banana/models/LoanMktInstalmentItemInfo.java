/*
 * Holds one instalment of a loan order: ids, period number with total periods, due time and total
 * amount. Paid and planned amounts are split into principal, interest and penalty, alongside
 * prepay, display and bill-status fields. BigDecimal fields and the boxed loanDays and successTime
 * are objects, so each may be null.
 */
package com.lanvano.banana.models;

import java.math.BigDecimal;

public class LoanMktInstalmentItemInfo {
    public String repayType;
    public String orderId;
    public String instalmentId;
    public int periodNo;
    public long dueTime;
    public BigDecimal amount; //账单总金额
    public int remnantDays;
    public Integer loanDays;
    public int termPeriod; // 借款总期数

    /**
     * 实还本金
     */
    public BigDecimal actualPayInPrincipal;
    /**
     * 实还利息
     */
    public BigDecimal actualPayInOverdueInterest;
    /**
     * 实还罚息
     */
    public BigDecimal actualPayInPenalty;

    /**
     * 计划本期还款本金
     */
    public BigDecimal plannedPayInPrincipal;
    /**
     * 计划本期利息
     */
    public BigDecimal plannedPayInOverdueInterest;
    /**
     * 计划本期罚息
     */
    public BigDecimal plannedPayInPenalty;
    public String popupMsg;
    public boolean isPlannedPayInMonth;
    public String amountDetail;
    // 逾期费用备注 可空
    public String remark;
    public long canPrepayTime;
    public boolean canPrepay;
    public String billStatus;
    public BigDecimal reducedAmount;

    /**
     * A boxed Long, so a missing time stays null instead of becoming zero.
     */
    public Long successTime;// 成功时间

    public BigDecimal repayAmount;// 还款金额


}
