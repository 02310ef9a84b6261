/*
 * Order repayment statuses, each with display text.
 */
package com.lanvano.banana.models;

public enum LoanMktOrderRepayStatus {
    NORMAL("正常有待还"), //正常有待还
    OVERDUE("有逾期"), //有逾期
    FINISH("已还清"),
    UNKNOWN("");

    public String status;

    LoanMktOrderRepayStatus(String data) {
        this.status = data;
    }

    /**
     * A null or unknown name makes valueOf throw; the exception is printed and UNKNOWN is
     * returned.
     */
    public static LoanMktOrderRepayStatus fromName(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
