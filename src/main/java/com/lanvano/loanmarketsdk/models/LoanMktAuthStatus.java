/*
 * Enumerates authentication states, each with a numeric code and a Chinese description, and
 * resolves a state from its constant name.
 */
package com.lanvano.loanmarketsdk.models;

import com.lanvano.supertoolkit.customtools.Logger;

public enum LoanMktAuthStatus {
    /**
     * 未认证
     */
    NOT_CERTIFIED(1, "未认证"),
    /**
     * 认证中
     */
    IN_CERTIFICATION(2, "认证中"),
    /**
     * 已认证
     */
    CERTIFIED(3, "已认证"),
    /**
     * 认证失败
     */
    CERTIFICATE_FAILED(4, "认证失败"),
    /**
     * 重新认证
     */
    RE_CERTIFICATION(5, "重新认证"),
    /**
     * 未知
     */
    UNKNOWN(-1, "未知错误");

    /**
     * Follows the 1 to 5 numbering noted on LoanMktAuthStep.status, with -1 for UNKNOWN; fromName
     * never reads it.
     */
    public int code;
    public String desc;

    LoanMktAuthStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares against each constant's name() exactly and case-sensitively. A null or unmatched
     * name logs a warning and returns UNKNOWN rather than throwing.
     */
    public static LoanMktAuthStatus fromName(String name) {
        for (LoanMktAuthStatus authStatus : values()) {
            if (authStatus.name().equals(name)) {
                return authStatus;
            }
        }

        Logger.getInstance().warn("Unknown step: " + name);
        return UNKNOWN;
    }
}
