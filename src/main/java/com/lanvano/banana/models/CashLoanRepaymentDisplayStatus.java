/*
 * Repayment display states with Chinese labels, parsed by exact name.
 */
package com.lanvano.banana.models;

import com.lanvano.supertoolkit.customtools.Logger;

public enum CashLoanRepaymentDisplayStatus {

    PROCESSING("还款处理中"),

    SUCCEEDED("还款成功"),

    FAILED("还款失败"),

    UNKNOWN("");

    String desc;

    CashLoanRepaymentDisplayStatus(String desc) {
        this.desc = desc;
    }

    /**
     * Null or unmatched names log a warning and return UNKNOWN, whose label is empty, so the
     * result is never null.
     */
    public static CashLoanRepaymentDisplayStatus fromName(String name) {
        for (CashLoanRepaymentDisplayStatus status : CashLoanRepaymentDisplayStatus.values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        Logger.getInstance().warn("Unknown status: " + name);
        return UNKNOWN;
    }

    public String getDesc() {
        return desc;
    }
}
