/*
 * Loan order display states with Chinese labels. Unrecognized names resolve to UNKNOWN, whose
 * label is empty.
 */
package com.lanvano.banana.models;

import com.lanvano.supertoolkit.customtools.Logger;

public enum CashLoanOrderDisplayStatus {

    PROCESSING("借款处理中"),

    FAILED("借款失败"),

    SUCCEEDED("借款成功"),

    UNKNOWN("");

    String desc;

    CashLoanOrderDisplayStatus(String desc) {
        this.desc = desc;
    }

    /**
     * Compares exactly against constant names. Null or unknown input logs a warning and returns
     * UNKNOWN instead of throwing, as valueOf would.
     */
    public static CashLoanOrderDisplayStatus fromName(String name) {
        for (CashLoanOrderDisplayStatus status : CashLoanOrderDisplayStatus.values()) {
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
