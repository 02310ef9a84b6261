/*
 * Implements the JS auth-info contract from flat fields, most of them returned directly.
 */
package com.lanvano.loanmarketsdk.models;

public class LoanMktJsAuthInfo implements ILoanMktJsAuthInfo {
    public String url;
    public String authType;
    public String productId;
    public boolean showAuthProgressBar;

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getAuthType() {
        return authType;
    }

    @Override
    public boolean isShowAuthProgressBar() {
        return showAuthProgressBar;
    }

    @Override
    public LoanMktAuthStep getAuthStep() {
        // Builds a new step on each call with only type set, so changes to the returned step are
        // not kept.
        return new LoanMktAuthStep(authType);
    }
}
