/*
 * Holds the full detail of one cash-loan order as public mutable fields. The fields cover amounts,
 * term counts, status texts, the bank card, unpaid and repaid instalment lists, past repayments,
 * and title-and-url entries for related pages. It has no behaviour of its own and serves as the
 * body of CashLoanOrderDetailResponse.
 */
package com.lanvano.banana.models;

import com.lanvano.banana.models.response.CashLoanRepaymentResponse;
import com.lanvano.generalloanlib.models.PlanInstalmentItemInfo;
import com.lanvano.generalloanlib.models.RepayRouteVO;

import java.math.BigDecimal;
import java.util.List;

public class CashLoanOrderDetail {

    public String orderId;
    /**
     * These are primitive longs, so they can never be null and start at 0. The Integer counts
     * below are boxed and can be null.
     */
    public long timeCreated;
    public long timePayout;
    public String orderDetailDescription;
    /** 剩余还款时间 */
    public Integer remainDays;
    /** 逾期天数 */
    public Integer loanDays;
    /** 总期数 */
    public Integer terms;
    /** 剩余待还期数 */
    public Integer unpaidTerms;
    /** 实际金额：实际借款（到账金额） */
    public BigDecimal actualAmount;
    /** 已欠金额：实际应还（所有未还款期实际金额和）(此字段不包括减免) */
    public BigDecimal owedAmount;
    /** 提前还款的主按钮文字：如已全部还款：等待还款处理 */
    public String settleInAdvanceButton;
    /** 还款状态描述 */
    public String repayStatus;
    public BigDecimal serviceFee;
    public String loanTip;//借款tip
    public String loanAmountTip;//借款金额tip
    public String loanDetailTip;//借款明细 tip
    public LoanBankCard bankAccount;
    public CashLoanOrderDisplayStatus displayStatus;
    /**
     * @see LoanOrderRepayType
     */
    public LoanOrderRepayType repayType;
    public String settleInAdvanceUrl;
    public String instalmentMsg;
    /**
     * Unpaid and repaid instalments are kept in separate lists of this app's
     * LoanInstalmentItemInfo type. The plain lists near the end hold the shared library's
     * PlanInstalmentItemInfo instead.
     */
    public List<LoanInstalmentItemInfo> unpaidInstalments;
    public List<LoanInstalmentItemInfo> repaidInstalments;
    public String repayReceiptUploadUrl;
    public RepayRouteVO repayRouteVO;

    /**
     * This is a primitive int, unlike terms and unpaidTerms, so an unset value cannot be told
     * apart from zero.
     */
    public int overdueTerms;//贷后逾期期数
    public List<CashLoanRepaymentResponse> repaymentResponses;

    /**
     * All five entries share the same title-plus-url shape.
     */
    public ConfigInfo viewContractInfo;//查看合同
    public ConfigInfo uploadVoucherInfo;//上传凭证
    public ConfigInfo emailInfo;//电子邮件
    public ConfigInfo receiptLoanInfo;//回执单
    public ConfigInfo lenderListInfo;//出借人查询单

    public List<PlanInstalmentItemInfo> plainUnpaidInstalments;
    public List<PlanInstalmentItemInfo> plainRepaidInstalments;

    /**
     * ConfigInfo is a non-static inner class, so each instance is tied to an enclosing
     * CashLoanOrderDetail. Creating one outside needs detail.new ConfigInfo().
     */
    public class ConfigInfo {
        public String title;
        public String url;
    }
}
