/*
 * Lists bill states, each paired with a Chinese label, and parses one from its constant name.
 */
package com.lanvano.loanmarketsdk.models;

/**
 * NORMAL, OVERDUE, FINISH, PROCESSING
 * 正常有待还，有逾期，已还清，处理中
 */

public enum LoanMktBillStatus {

    NORMAL("正常有待还"),
    OVERDUE("有逾期"),
    FINISH("已还清"),
    PROCESSING("处理中"),
    UNKNOWN("");

    public String status;

    LoanMktBillStatus(String status) {
        this.status = status;
    }

    /**
     * valueOf throws on a null or unmatched name; the catch prints the trace and returns UNKNOWN,
     * so callers never see an exception.
     */
    public static LoanMktBillStatus fromName(String name) {
        try {
            return LoanMktBillStatus.valueOf(name);
        } catch (Exception e) {
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
