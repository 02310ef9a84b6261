/*
 * Describes one repayment request: its type, the bank account, the requested and actual amounts,
 * display status, repayment time, per-order unit breakdowns, red packet and coupon effects, an
 * optional extra menu link, and a receipt link.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.RepayRedPacketVO;

import java.math.BigDecimal;
import java.util.List;

public class CashLoanRepaymentDetail {

    /**
     * 还款申请id
     */
    public String repaymentId;
    public CashLoanRepaymentType repaymentType;
    /**
     * 银行账号
     */
    public LoanBankCard bankAccount;
    public BigDecimal amount;
    public BigDecimal actualAmount;
    public String channelInfo;
    public String repaymentFailedReason;
    public CashLoanOrderDisplayStatus displayStatus;
    /**
     * This is a boxed Long, so a missing repayment time stays null rather than 0.
     */
    public Long timeRepayed;
    /**
     * OPT:返回额外链接跳转
     */
    public RightMenu rightMenu;

    /**
     * Text and redirect target for the optional extra link.
     */
    public static class RightMenu {
        public String text;
        public String redirectUrl;
    }

    public List<CashLoanRepaymentUnitResponse> unitDetailResponses;
    /**
     * 红包信息
     */
    public RepayRedPacketVO redPacketComponent;
    public BigDecimal couponAffectedMoney;

    /**
     * 还款凭证链接
     */
    public String repayReceiptReviewUrl;

}
