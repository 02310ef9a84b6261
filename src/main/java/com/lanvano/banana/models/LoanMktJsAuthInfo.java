/*
 * Auth info that keeps the auth type and product id as flat strings.
 */
package com.lanvano.banana.models;

public class LoanMktJsAuthInfo implements ILoanMktJsAuthInfo {
    // 继续授信认证URL
    public String url;

    // 授信认证类型
    public String authType;
    // 当前认证的产品Id
    public String productId;
    public boolean showAuthProgressBar;

    /**
     * Builds a new step on each call with only its type set from authType; name and status stay
     * null and fillable stays false.
     */
    @Override
    public LoanMktAuthStep getAuthStep() {
        // 转为LoanMktAuthStep类型
        return new LoanMktAuthStep(authType);
    }

    @Override
    public String getAuthType() {
        return authType;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public boolean isShowAuthProgressBar() {
        return showAuthProgressBar;
    }
}
