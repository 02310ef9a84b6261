/*
 * Carries one instalment's planned and actual amounts, identifiers, due and prepayment timing, and
 * status strings as plain public fields. Amounts use BigDecimal, and the class has no logic.
 */
package com.lanvano.loanmarketsdk.models;

import java.math.BigDecimal;

public class LoanMktInstalmentItemInfo {

    // 期数
    public int periodNo;
    // 应还本息
    public BigDecimal plannedPayInPrincipal;
    // 应还逾期费用
    public BigDecimal plannedPayInOverdueInterest;
    // 应还罚息
    public BigDecimal plannedPayInPenalty;

    // 实还本息
    public BigDecimal actualPayInPrincipal;
    // 实还逾期费用
    public BigDecimal actualPayInOverdueInterest;
    // 实还罚息
    public BigDecimal actualPayInPenalty;

    // 账单id
    public String instalmentId;
    // 订单id
    public String orderId;
    // 本期账单总额
    public BigDecimal amount;
    // 本期减免
    public BigDecimal reducedAmount;
    // 还款金额明细
    public String amountDetail;
    // 所属月应还版本
    public boolean isPlannedPayInMonth;
    // 期数
    public int termPeriod;
    // 剩余天数
    public int remnantDays;
    // 还款截止时间
    public long dueTime;
    // 订单还款状态
    public String repayType;
    // 账单状态
    public String billStatus;
    // 是否可提前还款
    public boolean canPrepay;
    // 多少时间以后可提前还款
    public long canPrepayTime;
    // 弹框提示
    public String popupMsg;

    // 租机还款金额
    public String remark;
    /**
     * These boxed fields differ from the primitive ones above: they stay null when unset, so check
     * them before unboxing.
     */
    public BigDecimal repayAmount;
    public Long successTime;
    public Integer loanDays;
}
