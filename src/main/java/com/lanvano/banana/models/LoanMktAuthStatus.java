/*
 * Auth statuses with integer codes 1 to 5 and a Chinese description, plus UNKNOWN with code -1.
 */
package com.lanvano.banana.models;

import com.lanvano.supertoolkit.customtools.Logger;

public enum LoanMktAuthStatus {

    NOT_CERTIFIED(1, "未认证"),
    IN_CERTIFICATION(2, "认证中"),
    CERTIFIED(3, "已认证"),
    CERTIFICATE_FAILED(4, "认证失败"),
    RE_CERTIFICATION(5, "重新认证"),

    UNKNOWN(-1, "未知错误");

    public int code;
    public String desc;

    LoanMktAuthStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Lookup is by exact, case-sensitive constant name, not by code. A null or unmatched name logs
     * a warning and returns UNKNOWN.
     */
    public static LoanMktAuthStatus fromName(String name) {
        for (LoanMktAuthStatus loanMktAuthStatus : values()) {
            if (loanMktAuthStatus.name().equals(name)) {
                return loanMktAuthStatus;
            }
        }
        Logger.getInstance().warn("Unknown step: " + name);
        return UNKNOWN;
    }
}
