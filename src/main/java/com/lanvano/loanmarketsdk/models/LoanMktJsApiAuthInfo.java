/*
 * Implements the JS auth-info contract on top of an optional step object. When step is null it
 * gives an empty type and a new empty step.
 */
package com.lanvano.loanmarketsdk.models;

public class LoanMktJsApiAuthInfo implements ILoanMktJsAuthInfo {
    public String url;
    public LoanMktAuthStep step;
    public boolean showAuthProgressBar;

    @Override
    public String getAuthType() {
        return step == null ? "" : step.type;
    }

    @Override
    public boolean isShowAuthProgressBar() {
        return showAuthProgressBar;
    }

    @Override
    public LoanMktAuthStep getAuthStep() {
        return step == null ? new LoanMktAuthStep() : step;
    }

    @Override
    public String getProductId() {
        // Always returns the empty string, because this class has no product id field.
        return "";
    }
}
