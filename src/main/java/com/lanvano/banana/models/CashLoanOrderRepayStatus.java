/*
 * Repayment state of a loan order, each with a Chinese label.
 */
package com.lanvano.banana.models;

public enum CashLoanOrderRepayStatus {

    NORMAL("正常有待还"),
    OVERDUE("有逾期"),
    FINISH("已还清"),
    UNKNOWN("");

    public String status;

    CashLoanOrderRepayStatus(String status) {
        this.status = status;
    }

    /**
     * valueOf throws NullPointerException for null and IllegalArgumentException for an unknown
     * name. Both are caught, so the trace is printed and UNKNOWN is returned.
     */
    public static CashLoanOrderRepayStatus fromName(String name) {
        try {
            return CashLoanOrderRepayStatus.valueOf(name);
        } catch (Exception e) {
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
