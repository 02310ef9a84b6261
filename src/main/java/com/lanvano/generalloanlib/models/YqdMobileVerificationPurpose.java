package com.lanvano.generalloanlib.models;

/**
 * 验证码场景
 */
public enum YqdMobileVerificationPurpose {
    /**
     * 授权银行卡
     */
    LOAN_CHECK_BANK_CARD,
    /**
     * 忘记交易密码
     */
    LOAN_SET_TRADE_PASSWORD,
    /**
     * 录入信用卡
     */
    LOAN_ADD_CREDIT_CARD,
    /**
     * 注册时候
     */
    REGISTER,
    /**
     * 重置登录密码
     */
    FORGET_PASSWORD,
    /**
     * 新增信用卡
     */
    VERIFY_CREDIT_CARD,
    /**
     * 修改联系人手机号
     */
    UPDATE_CONTACT_MOBILE,
    /**
     * 注册 / 登录时候
     */
    REGISTER_OR_LOGIN,
    /**
     * 注销账号
     */
    CANCEL_ACCOUNT;
}
