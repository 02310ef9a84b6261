/*
 * Repayment rules: by term or at will, each with a Chinese description.
 */
package com.lanvano.banana.models;

import com.lanvano.supertoolkit.customtools.Logger;

// 还款时间规则 大额分期和小额借贷
public enum LoanOrderRepayType {
    BY_TERM("大额分期"),
    AT_WILL("小额借贷"),
    UNKNOWN("");

    String desc;

    LoanOrderRepayType(String desc) {
        this.desc = desc;
    }

    /**
     * Exact, case-sensitive name match. A null or unmatched name logs a warning and returns
     * UNKNOWN, whose getDesc is "".
     */
    public static LoanOrderRepayType fromName(String name) {
        for (LoanOrderRepayType value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        Logger.getInstance().warn("Unknown status: " + name);
        return UNKNOWN;
    }

    public String getDesc() {
        return desc;
    }
}
