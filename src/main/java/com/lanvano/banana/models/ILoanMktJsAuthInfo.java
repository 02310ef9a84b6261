/*
 * Read-only view of an auth step, auth type, product id and progress-bar flag.
 */
package com.lanvano.banana.models;

public interface ILoanMktJsAuthInfo {

    LoanMktAuthStep getAuthStep();

    String getAuthType();

    String getProductId();

    boolean isShowAuthProgressBar();
}
