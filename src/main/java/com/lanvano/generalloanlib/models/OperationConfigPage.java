package com.lanvano.generalloanlib.models;

/**
 * 消息可投放的位置
 */

public enum OperationConfigPage {
    /**
     * 认证提交成功页
     */
    AUTH_SUBMIT_SUCCESS_PAGE,
    /**
     * 授信审核页
     */
    CREDIT_APPROVAL_PAGE,
    /**
     * 首页
     */
    HOME,
    /**
     * 个人中心
     */
    PERSONAL_CENTER,
    /**
     * 还款详情
     */
    REPAYMENT_DETAIL,
    /**
     * 我的贷款
     */
    MY_LOAN,
    /**
     * 放款结果页
     */
    LOAN_RESULT,
    /**
     * 还款结果页
     */
    REPAYMENT_RESULT


}
