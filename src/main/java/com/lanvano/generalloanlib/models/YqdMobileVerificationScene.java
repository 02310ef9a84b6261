package com.lanvano.generalloanlib.models;

/**
 * 验证码场景
 */
public enum YqdMobileVerificationScene {
    /**
     * 注销账号
     */
    CANCEL_ACCOUNT;
}
