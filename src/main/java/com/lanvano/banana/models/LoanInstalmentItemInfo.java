package com.lanvano.banana.models;

import java.math.BigDecimal;

/**
 * Compare the BigDecimal amounts with compareTo, not equals, since equals also compares scale (2.0
 * vs 2.00). timeCompleted, loanDays and isPlannedPayInMonth are boxed and may be null, so check
 * before unboxing.
 */
public class LoanInstalmentItemInfo {
    // 订单ID
    public String orderId;
    // 还款计划ID
    public String instalmentId;
    // 账单订单总额
    public BigDecimal owedAmount;
    // 已还金额
    public BigDecimal repaidAmount;
    // 账单日
    public long billingDate;
    // 完成还款时间
    public Long timeCompleted;
    // 借款周期
    public Integer loanDays;
    // 逾期费用备注 可空
    public String overdueCreditRemark;
    // 总第几期
    public int terms;
    //还款金额明细
    public String amountDetail;
    // 减免金额
    public BigDecimal reducedAmount;
    // 还款方式
    public String repayType;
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

    //本次展示的列表顺序
    public int index;
    //是否在处理中
    public boolean isProcessing;
    //备注
    public String remark;
    // 剩余天数
    public int remainDays;
    // 剩余天数弹框
    public String popupMsg;
    // 是否本月应还
    public Boolean isPlannedPayInMonth;
}
