/*
 * Three statuses for a loan on another platform, each pairing a one-letter code with a display
 * message in public fields.
 */
package com.lanvano.generalloanlib.models;

public enum LoanInfoOtherPlatformStatus {
    /**
     * 无借款
     */
    NOT_APPLIED("N","无借款"),
    /**
     * 已还清
     */
    PAID_OFF("O","已还清"),
    /**
     * 未还清
     */
    NOT_PAY_OFF("P","未还清");

    LoanInfoOtherPlatformStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String code;
    public String message;
}
