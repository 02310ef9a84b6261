package com.lanvano.loanmarketsdk.models;

/**
 * Loan Market 调用 JsBridge 功能需要传入的认证相关信息
 */
public interface ILoanMktJsAuthInfo {

    /**
     * 认证类型
     *
     * @return basic / communication / supplement
     */
    String getAuthType();

    /**
     * 用于判断对应支付通道
     *
     * @return ProductId
     */
    String getProductId();

    /**
     * 基本信息授权过程中的Activity的View，是否需要展示ProgressBar
     *
     * @return isShowAuthProgressBar
     */
    boolean isShowAuthProgressBar();

    /**
     * 认证步骤
     *
     * @return AuthStep
     */
    LoanMktAuthStep getAuthStep();
}
