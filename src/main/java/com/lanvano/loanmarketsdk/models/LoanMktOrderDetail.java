package com.lanvano.loanmarketsdk.models;

import java.util.List;

public class LoanMktOrderDetail {

    public List<LoanMktInstalmentItemInfo> unpaidInstalments;
    public List<LoanMktInstalmentItemInfo> repaidInstalments;
    // 是否可以提前还款
    public boolean canPrepay;
    // 贷超还款详情页链接
    public String repayDetailsUrl;
    // 账单状态 是否处理中 只有在有待还订单且无逾期订单时才有意义
    public boolean isProcessing;
    // 是否需要品牌联合提示
    public String loanDetailTip;
    public String msg;
    // 别名，是表头TitleTip
    public String repayDes;
    // 是否需要展示期数区间
    public String currentTerm;
    /**
     * Boxed so an absent value stays null; unboxing it directly throws NullPointerException.
     */
    public Integer termPeriod;

    // 订单状态明细
    public String orderDetail;
    // 记录已还清或正常有待还订单剩余天数
    public Integer remainDays;
    // orderRepayStatus 订单状态信息标记逾期 以及 在还款中
    public String orderRepayStatus;
    public String orderId;

    // 贷款详情项 合同查看
    public ConfigInfo viewContractInfo;
    // 贷款详情项 凭证上传
    public ConfigInfo uploadVoucherInfo;
    // 贷款详情项 借款平台详情
    public ConfigInfo lenderListInfo;
    // 贷款详情项 给邮箱发送
    public ConfigInfo emailInfo;

    /**
     * This inner class is not static, so every instance needs an enclosing LoanMktOrderDetail to
     * be created.
     */
    public class ConfigInfo {
        public String url;
        public String title;
    }
}
