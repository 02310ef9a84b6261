/*
 * Bill statuses, each with display text.
 */
package com.lanvano.banana.models;

public enum LoanMktBillStatus {
    NORMAL("正常有待还"), //正常有待还
    OVERDUE("有逾期"), //有逾期
    FINISH("已还清"), //已还清
    PROCESSING("处理中"),//处理中
    UNKNOWN("");
    public String status;

    LoanMktBillStatus(String data) {
        this.status = data;
    }

    /**
     * valueOf throws on a null or unknown name; the exception is printed and UNKNOWN, whose text
     * is empty, is returned.
     */
    public static LoanMktBillStatus fromName(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
