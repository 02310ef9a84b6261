/*
 * Auth info built around a nested step.
 */
package com.lanvano.banana.models;

public class LoanMktJsApiAuthInfo implements ILoanMktJsAuthInfo {
    // 继续授信认证URL
    public String url;

    public LoanMktAuthStep step;
    public boolean showAuthProgressBar;

    /**
     * Returns a fresh empty step when none is set, so callers never receive null. The getAuthType
     * method below likewise gives "" for a missing step, and the product id is always "".
     */
    @Override
    public LoanMktAuthStep getAuthStep() {
        return step == null ? new LoanMktAuthStep() : step;
    }

    @Override
    public String getAuthType() {
        return step == null ? "" : step.type;
    }

    @Override
    public String getProductId() {
        return "";
    }

    @Override
    public boolean isShowAuthProgressBar() {
        return showAuthProgressBar;
    }
}
