/*
 * Lists order repayment states, each paired with a Chinese label, and parses one from its constant
 * name.
 */
package com.lanvano.loanmarketsdk.models;

/**
 * NORMAL, OVERDUE, FINISH
 * 正常有待还，有逾期，已还清
 */

public enum LoanMktOrderRepayStatus {

    NORMAL("正常有待还"),
    OVERDUE("有逾期"),
    FINISH("已还清"),
    UNKNOWN("");

    public String status;

    LoanMktOrderRepayStatus(String status) {
        this.status = status;
    }

    /**
     * A null or unknown name makes valueOf throw; the catch prints the trace and returns UNKNOWN
     * instead.
     */
    public static LoanMktOrderRepayStatus fromName(String name) {
        try {
            return LoanMktOrderRepayStatus.valueOf(name);
        } catch (Exception e) {
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
