/*
 * Order detail holding status, term info, link configs and the unpaid and repaid instalment lists.
 */
package com.lanvano.banana.models;

import java.util.List;

public class LoanMktOrderDetail {
    public String orderId;           //订单编号
    public String orderDetail;       //订单详情查看地址url
    public String repayDetailsUrl;   //历史还款详情H5页面地址
    public String orderRepayStatus; //订单还款状态
    public boolean isProcessing;        //是否处理中
    public Integer termPeriod;         //期数
    public Integer remainDays;
    public String msg;               //订单处理过程中的msg
    public boolean canPrepay;

    public ConfigInfo viewContractInfo;
    public ConfigInfo lenderListInfo;
    public ConfigInfo emailInfo;
    public ConfigInfo uploadVoucherInfo;

    //未还列表
    public List<LoanMktInstalmentItemInfo> unpaidInstalments;
    //已结清列表
    public List<LoanMktInstalmentItemInfo> repaidInstalments;
    public String loanDetailTip;
    // 第  27 / 30 期
    public String repayDes;
    public String currentTerm;

    /**
     * A non-static inner class, so creating one by hand needs an enclosing LoanMktOrderDetail.
     * Each instance pairs a title with a URL for the four link fields above.
     */
    public class ConfigInfo {
        public String title;
        public String url;
    }

}
