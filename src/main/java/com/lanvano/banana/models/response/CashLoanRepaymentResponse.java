/*
 * One repayment record extending BaseTradeRecord with paid amounts, coupon deduction, paid time,
 * card, repayment type and a status letter. The same type serves as the list entries of
 * ListRepaymentResponse, as the repayment inside CashLoanRepayResponse, and as the
 * repaymentResponses list in CashLoanOrderDetail.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.BaseTradeRecord;
import com.lanvano.banana.models.CashLoanRepaymentType;
import com.lanvano.banana.models.LoanBankCard;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * status is a plain String, so values other than I, S or R are not rejected by this class.
 */
public class CashLoanRepaymentResponse extends BaseTradeRecord implements Serializable {

    /** 实际还了多少钱 */
    public BigDecimal amount;
    /**
     * 实际还款金额，除去优惠券之后还款金额，优惠券默认抵扣的是各期借款的服务费+利息。
     */
    public BigDecimal actualAmount;
    /** 优惠券扣减了多少钱 */
    public BigDecimal couponAmount;
    /**
     * 还款时间(但是字段名叫做支付时间), 实际返回的是 ${还款时间毫秒时间戳}
     */
    public Long timePaid;
    /** 还款银行卡 */
    public LoanBankCard bankAccount;
    /** 还款类型 */
    public CashLoanRepaymentType repaymentType;

    /**
     * 状态，有三种可能的值：
     * I 处理中
     * S 还款成功 R 还款失败
     */
    public String status;
    /** 状态描述 */
    public String displayStatusDesc;
    public String repayChannel;

}
